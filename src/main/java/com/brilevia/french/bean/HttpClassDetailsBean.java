/*
 * Response bean for one course's details. HttpClassDetailsData carries the goods fields, login,
 * purchase, contract and open flags, an order number and a category. It also carries a teacher and
 * a list of ClassItem groups, each holding chapters with duration, file and progress fields.
 * Everything is read through getters except a chapter's is_task, which also has a setter.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HttpClassDetailsBean extends BaseBean<HttpClassDetailsBean.HttpClassDetailsData> {


    /**
     * These are inner, not static, classes: each instance keeps a reference to its enclosing
     * object. Java serialization therefore also writes the enclosing HttpClassDetailsBean, which
     * must itself be Serializable or a NotSerializableException is thrown.
     */
    public class HttpClassDetailsData implements Serializable {

        public CateData getCate() {
            return cate;
        }

        public int getIs_login() {
            return is_login;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_contract() {
            return is_contract;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getIs_open() {
            return is_open;
        }

        /**
         * The open, buy, login and contract flags are plain ints, and their getters return the raw
         * numbers as received.
         */
        private int is_open;
        private int id;
        private String content;
        private String goods_name;
        private String goods_sn;
        private String desc;
        private String price;
        private int cate_id;

        private String order_sn;
        private int expire;
        private int views; // 浏览量
        private int buy_num; // 购买数量
        private Thumb thumb;

        /**
         * The same CateData type that CateBean's list holds.
         */
        private CateData cate;
        private int is_buy;
        private int is_login;

        private int is_contract;




        private int thumb_id;
        private int teacher_id;

        /**
         * Resolves to the nested TeacherDTO declared below, which takes precedence over any
         * same-named type elsewhere in the package.
         */
        private TeacherDTO teacher;
        /**
         * Groups arrive in response order; lib_order and chapter_order are only exposed, and
         * nothing here sorts by them.
         */
        private List<ClassItem> lib;



        public int getId() {
            return id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getDesc() {
            return desc;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public int getThumb_id() {
            return thumb_id;
        }

        public int getTeacher_id() {
            return teacher_id;
        }


        public int getExpire() {
            return expire;
        }

        public int getViews() {
            return views;
        }

        public int getBuy_num() {
            return buy_num;
        }



        public Thumb getThumb() {
            return thumb;
        }

        public TeacherDTO getTeacher() {
            return teacher;
        }

        public List<ClassItem> getLib() {
            return lib;
        }

        public class TeacherDTO implements Serializable{

            private String name;
            private String desc;
            private String avatar;
            private String show_app;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }


            public String getAvatar() {
                return avatar;
            }

            public String getShow_app() {
                return show_app;
            }
        }

        /**
         * One group of chapters with its id, name and order value.
         */
        public class ClassItem implements Serializable{


            private List<ChapterDTO> chapter;
            private int id;
            private String lib_name;
            private int lib_order;

            public int getId() {
                return id;
            }

            public String getLib_name() {
                return lib_name;
            }

            public int getLib_order() {
                return lib_order;
            }

            public List<ChapterDTO> getChapter() {
                return chapter;
            }

            /**
             * One chapter: duration and file_size are strings, while progress, finish flags and
             * times are ints.
             */
            public class ChapterDTO implements Serializable{


                private int id;
                private String chapter_name;
                private int chapter_order;
                private String duration;
                private int progress;
                private int finish_learn;
                private int learn_time;
                private int study_time;
                private String file_size;
                private int finish_task;
                private int task_time;
                private int file_id;
                private int is_task;
                /**
                 * is_choose has a getter but no setter, so it keeps whatever parsing set, or false
                 * by default.
                 */
                private boolean is_choose;

                private String file_key;

                public int getId() {
                    return id;
                }

                public String getChapter_name() {
                    return chapter_name;
                }

                public int getChapter_order() {
                    return chapter_order;
                }

                public String getDuration() {
                    return duration;
                }

                public int getFile_id() {
                    return file_id;
                }

                public String getFile_key() {
                    return file_key;
                }

                public String getFile_size() {
                    return file_size;
                }

                public int getIs_task() {
                    return is_task;
                }

                /**
                 * The only setter in these classes, so is_task can be changed locally after
                 * loading while the other chapter fields stay as received.
                 */
                public void setIs_task(int is_task) {
                    this.is_task = is_task;
                }

                public boolean isIs_choose() {
                    return is_choose;
                }


                public int getProgress() {
                    return progress;
                }

                public int getFinish_learn() {
                    return finish_learn;
                }

                public int getFinish_task() {
                    return finish_task;
                }

                public int getLearn_time() {
                    return learn_time;
                }

                public int getTask_time() {
                    return task_time;
                }

                public int getStudy_time() {
                    return study_time;
                }
            }
        }




    }

}
