/*
 * Screen callbacks that each receive one part of a home page: the daily item, class, read and
 * teacher lists, and banner rotations, plus loadSucceed, which takes no data.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.DailyDTO;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.ReadDataDTO;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.bean.TeacherDTO;

import java.util.List;

public interface HomeView extends BaseWindow {
    void loadDaily(DailyDTO daily);

    void loadClassListView(List<OpenClassDTO> data);

    void loadReadListView(List<ReadDataDTO> data);

    void loadTeacher(List<TeacherDTO> data);

    void loadBanner(List<RotationDTO> banner);

    void loadSucceed();
}
