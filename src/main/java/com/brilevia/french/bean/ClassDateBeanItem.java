/*
 * One page of selectable items, where each Item keeps the received state plus a pending local
 * choice. setState(boolean) records the choice, getState reports it over the stored state,
 * isUpdate tells whether it differs, and updateSucceed copies it into state.
 */
package com.brilevia.french.bean;

import java.util.List;

public class ClassDateBeanItem {

    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {

        private int id;
        private int user_id;
        private int state;
        private String type;
        private String start_time;
        private String end_time;
        /**
         * 0 means no pending choice; setState(boolean) sets 1 for selected and -1 for deselected.
         */
        private int updateState = 0;


        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }


        public int getState() {

            if (updateState != 0) {
                return updateState;
            }
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setState(boolean isSelect) {
            this.updateState = isSelect ? 1 : -1;
        }

        public void updateSucceed() {
            if (updateState != 0) this.state = updateState;
        }

        /**
         * Example: state 1 with pending 1 is not an update, while state 0 with pending -1 is.
         */
        public boolean isUpdate() {
            return updateState != 0 && updateState != state;
        }

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }


}
