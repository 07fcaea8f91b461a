/*
 * Models a lexicon unit as a LitePal row linked to its lexicon by parent_id, with the JSON "id"
 * stored in mid. Static helpers keep per-unit progress in user preferences rather than in the
 * table. Completion dates and right/wrong counters are keyed by a constant prefix plus the lexicon
 * id and the unit id. compareTo orders units by id, which LexiconUtil relies on when it picks the
 * first unit.
 */
package com.brilevia.french.lexicon;

import com.google.gson.annotations.SerializedName;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.Sp;

import java.util.List;

import org.litepal.crud.DataSupport;

public class UnitItem extends DataSupport implements Comparable<UnitItem> {
    /**
     * Date keys join the two ids with "-", while count keys use "_", so a reader must use the same
     * separator as the writer.
     */
    public static final String UPDATE_COMPLETE_DATE = "updateCompleteDate";
    public static final String UNIT_WORD_SUCCEED_COUNT = "unitWordSucceedCount";
    public static final String UNIT_WORD_ERROR_COUNT = "unitWordErrorCount";

    /** 复习练习答对/答错次数的键 */
    public static final String GO_OVER_PRACTICE_SUCCEED_COUNT = "GO_OVER_PRACTICE_SUCCEED_COUNT";
    public static final String GO_OVER_PRACTICE_ERROR_COUNT = "GO_OVER_PRACTICE_ERROR_COUNT";

    @SerializedName("id")
    private int mid;
    private String name;
    private int parent_id;
    private String child_id;
    private int type;
    private int open;
    private int child_num;
    private int practise;
    private int learned;

    public int getPractise() {
        return practise;
    }

    public int getId() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public int getType() {
        return type;
    }

    public int getOpen() {
        return open;
    }

    public int getChild_num() {
        return child_num;
    }

    public static List<UnitItem> getList(int lexiconId) {
        return UnitItem.where("parent_id=" + lexiconId).find(UnitItem.class);
    }

    /**
     * 更新单元完成学习日期（记录为次日零点）
     */
    public static void updateCompleteDate(int lexiconId, int unitId) {
        // Parses today's date at 00:00:00 into a timestamp, then adds one day (86,400,000 ms). A
        // call at any hour today therefore stores tomorrow's midnight.
        long time = DateUtils.changeStringTimeToTimeStamp(DateUtils.getDate(System.currentTimeMillis())
            + " 00:00:00");
        long finalTime = time + 86400000L;
        Sp.getInstance().userEdit().putLong(UPDATE_COMPLETE_DATE + lexiconId + "-" + unitId, finalTime).commit();
    }

    /**
     * 更新答对总个次数
     */
    public static void addUnitWordSucceedCount(int lexiconId, int unitId) {
        // Reads the current count (0 if absent), adds 1 and commits. For example, key
        // "unitWordSucceedCount3_12" for lexicon 3, unit 12 goes from 4 to 5.
        Sp.getInstance().getUserSp().edit().putInt(UNIT_WORD_SUCCEED_COUNT + lexiconId + "_" + unitId, getUnitWordSucceedCount(lexiconId, unitId) + 1).commit();
    }

    /**
     * 更新答错次数
     */
    public static void addUnitWordErrorCount(int lexiconId, int unitId) {
        // Uses the same read-plus-one-and-commit steps as the success counter, under the error
        // prefix.
        Sp.getInstance().getUserSp().edit().putInt(UNIT_WORD_ERROR_COUNT + lexiconId + "_" + unitId, getUnitWordErrorCount(lexiconId, unitId) + 1).commit();
    }

    /**
     * 获取答对总次数
     */
    public static int getUnitWordSucceedCount(int lexiconId, int unitId) {
        return Sp.getInstance().getUserSp().getInt(UNIT_WORD_SUCCEED_COUNT + lexiconId + "_" + unitId, 0);
    }

    /**
     * 获取答错次数
     */
    public static int getUnitWordErrorCount(int lexiconId, int unitId) {
        return Sp.getInstance().getUserSp().getInt(UNIT_WORD_ERROR_COUNT + lexiconId + "_" + unitId, 0);
    }

    /**
     * 获取上次完成该词典单元题目时间
     */
    public static long getCompleteDate(int lexiconId, int unitId) {
        // Returns 0 when the unit has never been completed; otherwise returns the next-midnight
        // timestamp stored by updateCompleteDate.
        return Sp.getInstance().getUserSp().getLong(UPDATE_COMPLETE_DATE + lexiconId + "-" + unitId, 0L);
    }

    @Override
    public int compareTo(UnitItem unitItem) {
        // The difference of ids gives ascending order; for example, ids 3 and 8 yield -5, so 3
        // sorts first.
        return getId() - unitItem.getId();
    }
}
