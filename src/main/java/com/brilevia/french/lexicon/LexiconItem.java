/*
 * Models a lexicon as a LitePal row filled from JSON, with the JSON "id" stored in mid. Its unit
 * list is loaded lazily from the UnitItem table by parent_id. unitId remembers which unit is
 * current, and getUnitIndex turns that id into a position in the list, falling back to 0.
 * getInstance looks a lexicon up by mid.
 */
package com.brilevia.french.lexicon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.litepal.crud.DataSupport;

public class LexiconItem extends DataSupport {
    @SerializedName("id")
    private int mid;
    private String name;
    private int parent_id;
    private int type;
    private int open;
    private int child_num;
    private String http_cover; //封面

    private List<UnitItem> unitList;

    /** 选中的词典单元id */
    private int unitId = -1;

    /**
     * Returns the list position of the stored unitId, or 0 when the list is empty or no unit
     * matches. For example, ids [5, 7, 9] with unitId 7 give 1, and with unitId -1 give 0.
     */
    public int getUnitIndex() {
        List<UnitItem> unitItemList = getUnitList();

        if (unitItemList == null || unitItemList.size() == 0) {
            return 0;
        }

        for (int i = 0; i < unitItemList.size(); i++) {
            if (unitId == unitItemList.get(i).getId()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Synchronized on this object, so concurrent save calls on the same instance run one at a
     * time.
     */
    @Override
    public synchronized boolean save() {
        return super.save();
    }

    /**
     * An empty cached list also triggers the query, so a lexicon with no stored units queries the
     * table again on every call.
     */
    public List<UnitItem> getUnitList() {
        // 为空时从数据库查询词典单元
        if (unitList == null || unitList.size() == 0) {
            unitList = UnitItem.where("parent_id=" + getId()).find(UnitItem.class);
        }
        return unitList;
    }

    public void setUnitList(List<UnitItem> unitList) {
        this.unitList = unitList;
    }

    /**
     * Stores the unit's server id and writes this object back to its row using LitePal's own row
     * id, so the lexicon must already have been saved.
     */
    public void updateUnitIndex(UnitItem unitItem) {
        unitId = unitItem.getId();
        update(getBaseObjId());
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

    public int getType() {
        return type;
    }

    public int getOpen() {
        return open;
    }

    public int getChild_num() {
        return child_num;
    }

    public String getHttp_cover() {
        return http_cover;
    }

    /**
     * Returns the first row whose mid equals lexiconId, or null when none is stored.
     */
    public static LexiconItem getInstance(int lexiconId) {
        List<LexiconItem> lexiconItemList = LexiconItem.where("mid=" + lexiconId).find(LexiconItem.class);
        if (lexiconItemList == null || lexiconItemList.size() == 0) {
            return null;
        }

        return lexiconItemList.get(0);
    }
}
