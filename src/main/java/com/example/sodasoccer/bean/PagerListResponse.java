/*
 * Carries a team list reply: a list of TeamlistBean rows and a separate list of group Strings,
 * each exposed through plain getters and setters. Each row names its group in its own group field,
 * and nothing here links a row to an entry of grouplist, so a caller that sections teams by group
 * must match the strings itself.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class PagerListResponse  extends RBResponse{

    private List<TeamlistBean> teamlist;
    /**
     * Plain Strings, null until set; their order is whatever the setter received.
     */
    private List<String> grouplist;


    public List<TeamlistBean> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamlistBean> teamlist) {
        this.teamlist = teamlist;
    }

    public List<String> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<String> grouplist) {
        this.grouplist = grouplist;
    }

    public static class TeamlistBean {
        /**
         * teamName : 阿森纳
         * englishName : ARSENAL
         * compId : f6bca2d55b1f65f1
         * teamEld : Arsenal
         * group : A
         * teamId : 105
         */

        private String teamName;
        private String englishName;
        private String compId;
        /**
         * Kept as named; a separate String from englishName and teamName, and none of the three is
         * derived from another.
         */
        private String teamEld;
        private String group;
        private String teamId;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getTeamEld() {
            return teamEld;
        }

        public void setTeamEld(String teamEld) {
            this.teamEld = teamEld;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
