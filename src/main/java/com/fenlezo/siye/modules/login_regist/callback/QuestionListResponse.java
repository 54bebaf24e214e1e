/*
 * Response bean holding a question list. Each Question has a description and a list of answer
 * Options, and each Option has its own description, type fields and a selection state.
 */
package com.fenlezo.siye.modules.login_regist.callback;

import java.util.List;

import com.fenlezo.lib.base.BaseBean;

public class QuestionListResponse extends BaseBean {

    private List<Question> list;   

    public static class Question {
        private List<Option> answer;            
        private String pdesc;                   
        private int id;                         
        
        public String getPdesc() {
            return pdesc;
        }

        public void setPdesc(String pdesc) {
            this.pdesc = pdesc;
        }

        public List<Option> getAnswer() {
            return answer;
        }

        public void setAnswer(List<Option> answer) {
            this.answer = answer;
        }

        /**
         * Option's pdesc is a separate field from the enclosing Question's pdesc, although both
         * share the name.
         */
        public static class Option{
            private String pdesc;               
            private int id;                     
            /**
             * select_type and is_default are ints exposed only through getters, so their values
             * come from field-level filling or stay 0.
             */
            private int select_type;            
            private int is_default;             
            /**
             * special_ids is kept as one String; this class does not split or parse it.
             */
            private String special_ids;         
            /**
             * isSelect has both a reader, isSelect(), and a writer, setIsSelect, so the selection
             * can change after loading; it starts false.
             */
            private boolean isSelect;           
            
            
            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getSpecial_ids() {
                return special_ids;
            }

            public void setSpecial_ids(String special_ids) {
                this.special_ids = special_ids;
            }

            public String getPdesc() {
                return pdesc;
            }

            public void setPdesc(String pdesc) {
                this.pdesc = pdesc;
            }

            public int getSelect_type() {
                return select_type;
            }
        }
    }

    public List<Question> getList() {
        return list;
    }

    public void setList(List<Question> list) {
        this.list = list;
    }
}
