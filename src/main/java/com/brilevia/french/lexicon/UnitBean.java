/*
 * Binds BaseBean's type parameter to a list of UnitItem entries.
 */
package com.brilevia.french.lexicon;

import com.brilevia.french.base.BaseBean;

import java.util.List;

public class UnitBean extends BaseBean<List<UnitItem>> {
}
