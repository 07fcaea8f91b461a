/*
 * Counts how often each of three new-user tasks has been done, and tells whether all three have
 * been done at least once. The instance keeps no state of its own: each read and each increment
 * goes to the user's SharedPreferences through Sp, so the counts outlive the process.
 */
package com.brilevia.french.utils;

/**
 * 新人任务：练习、看视频、反馈三项，各自的完成次数存在用户的 SharedPreferences 里。
 */
public class TaskNew {
    private static final String PRACTICE_COUNT = "taskNewPracticeCount";
    private static final String SEEK_VIDEO_COUNT = "taskNewSeekVideoCount";
    private static final String FEEDBACK_COUNT = "taskNewFeedbackCount";
    private static TaskNew taskNew;

    public static TaskNew getInstance() {
        if (taskNew == null) {
            taskNew = new TaskNew();
        }
        return taskNew;
    }

    public int getPracticeCount() {
        return get(PRACTICE_COUNT);
    }

    public void addPracticeCount() {
        add(PRACTICE_COUNT);
    }

    public int getSeekVideoCount() {
        return get(SEEK_VIDEO_COUNT);
    }

    public void addSeekVideoCount() {
        add(SEEK_VIDEO_COUNT);
    }

    public int getFeedbackCount() {
        return get(FEEDBACK_COUNT);
    }

    public void addFeedbackCount() {
        add(FEEDBACK_COUNT);
    }

    /**
     * 三项任务都至少完成一次
     */
    public boolean isCompleteAllTask() {
        return getPracticeCount() > 0 && getSeekVideoCount() > 0 && getFeedbackCount() > 0;
    }

    private int get(String key) {
        return Sp.getInstance().getUserSp().getInt(key, 0);
    }

    private void add(String key) {
        // Reads and then writes with commit, so the new count is on disk before add returns. A key
        // never written reads as 0 and becomes 1.
        Sp.getInstance().userEdit().putInt(key, get(key) + 1).commit();
    }
}
