/*
 * Reports through an int flag whether an update exists, and inside version gives the version,
 * explain and url strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 版本更新
 */
public class UpdateVersionResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 有新版本，0 已是最新
         */
        private int isupdate;
        /**
         * Kept separate from isupdate, and this class sets no rule between the two.
         */
        private VersionBean version;

        public int getIsupdate() {
            return isupdate;
        }

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {
            /**
             * A string, so ordering versions needs parsing beyond plain text comparison.
             */
            private String version;
            private String explain;
            private String url;

            public String getVersion() {
                return version;
            }

            public String getExplain() {
                return explain;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
