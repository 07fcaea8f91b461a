/*
 * Screen callbacks for ads, for collecting or clearing the collection of an item by id, and for
 * commit outcomes with a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.RotationDTO;

import java.util.List;

public interface LearnWordView extends BaseWindow {
    void loadAd(List<RotationDTO> data);

    void collectionSucceed(int id);

    void clearCollectionSucceed(int id);

    void commitSucceed(String msg);

    void commitError(String msg);
}
