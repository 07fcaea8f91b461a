/*
 * Declares callbacks that deliver three separate lists of LetterSelectedBean.EmigratedData themes,
 * a list of open classes and a list of teachers.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.TeacherDTO;

import java.util.List;

public interface ZimuView extends BaseWindow {
    void loadLetter(List<LetterSelectedBean.EmigratedData> themes);

    void loadVowel(List<LetterSelectedBean.EmigratedData> themes);

    void loadConsonant(List<LetterSelectedBean.EmigratedData> themes);

    void loadClassListView(List<OpenClassDTO> openClassDTOS);
    void loadTeacher(List<TeacherDTO> teacherDTOS);

    /**
     * One error callback serves every list load above, so its message alone does not say which
     * request failed.
     */
    public void loadListDataError(String message);
}
