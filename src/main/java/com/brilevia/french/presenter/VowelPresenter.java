/*
 * Declares a generic presenter with a type parameter named VowelView, adding nothing to
 * EmigratedPresenter.
 */
package com.brilevia.french.presenter;

public class VowelPresenter<VowelView> extends EmigratedPresenter {
}
