/*
 * Binds BaseBean's type parameter to a list of WordItem entries.
 */
package com.brilevia.french.lexicon;

import com.brilevia.french.base.BaseBean;

import java.util.List;

public class WordBean extends BaseBean<List<WordItem>> {
}
