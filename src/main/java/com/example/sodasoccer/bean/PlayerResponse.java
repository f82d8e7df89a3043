/*
 * Holds a squad reply: teaminfo names the team and lineuplist groups its people into five role
 * lists, for coaches, midfielders, defenders, goalkeepers and forwards. Each role has its own
 * nested class; the four player classes declare the same eight String fields, while the coach
 * class has counName and no position or shirt fields. None shares a base class, so a field added
 * to one must be added to each by hand. Role is given by which list an entry sits in, not by a
 * field on the entry.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class PlayerResponse extends RBResponse{

    /**
     * Null until set; each of its five lists is also independently null until set, so a caller
     * walking the squad checks every level.
     */
    private LineuplistBean lineuplist;
    /**
     * teamName : 大阪钢巴
     * teamId : 544
     */

    private TeaminfoBean teaminfo;

    public LineuplistBean getLineuplist() {
        return lineuplist;
    }

    public void setLineuplist(LineuplistBean lineuplist) {
        this.lineuplist = lineuplist;
    }

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public void setTeaminfo(TeaminfoBean teaminfo) {
        this.teaminfo = teaminfo;
    }

    /**
     * Team name and id as two Strings; lineup entries carry no team field, so this object is their
     * only link to the team.
     */
    public static class TeaminfoBean {
        private String teamName;
        private String teamId;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * Five role lists with no shared type, so a caller wanting every person at once must visit
     * each list and read it through its own class.
     */
    public static class LineuplistBean {
        /**
         * counName : 西班牙
         * playId : 280219
         * playAge : 52
         * photoUrl : /172.16.5.56/upload/players/280219.jpg
         */

        private List<CoachBean> Coach;
        /**
         * positionId : 2
         * shirtNumber : 7
         * playId : 275419
         * playAge : 21
         * photoUrl : /172.16.5.56/upload/players/275419.jpg
         * positionName : 中场
         */

        private List<MidfielderBean> Midfielder;

        /**
         * Capitalised like the other role fields; the accessors expose it as getDefender and
         * setDefender.
         */
        private List<DefenderBean> Defender;

        /**
         * Nothing here limits its size, so any number of goalkeepers, including none, can be
         * stored.
         */
        private List<GoalkeeperBean> Goalkeeper;

        /**
         * Null and empty are distinct: null means never set, an empty list means set with no
         * entries.
         */
        private List<ForwardBean> Forward;

        public List<CoachBean> getCoach() {
            return Coach;
        }

        public void setCoach(List<CoachBean> Coach) {
            // Takes the list reference as is, so later edits by the caller show through getCoach.
            this.Coach = Coach;
        }

        public List<MidfielderBean> getMidfielder() {
            return Midfielder;
        }

        public void setMidfielder(List<MidfielderBean> Midfielder) {
            this.Midfielder = Midfielder;
        }

        public List<DefenderBean> getDefender() {
            return Defender;
        }

        public void setDefender(List<DefenderBean> Defender) {
            this.Defender = Defender;
        }

        public List<GoalkeeperBean> getGoalkeeper() {
            return Goalkeeper;
        }

        public void setGoalkeeper(List<GoalkeeperBean> Goalkeeper) {
            this.Goalkeeper = Goalkeeper;
        }

        public List<ForwardBean> getForward() {
            return Forward;
        }

        public void setForward(List<ForwardBean> Forward) {
            this.Forward = Forward;
        }

        /**
         * Lacks positionId, shirtNumber and positionName but adds counName, which no player class
         * has, so code that renders coaches beside players must not expect the position or shirt
         * getters.
         */
        public static class CoachBean {
            private String englishName;
            private String counName;
            private String playId;
            /**
             * Age as text; parse before comparing, since "9" sorts after "10" as a String.
             */
            private String playAge;
            private String playName;
            /**
             * Stored as received, not resolved against any host.
             */
            private String photoUrl;

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getCounName() {
                return counName;
            }

            public void setCounName(String counName) {
                this.counName = counName;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }
        }

        /**
         * Same eight fields as DefenderBean, GoalkeeperBean and ForwardBean; the classes are not
         * interchangeable at compile time, so a method written for one does not accept the others.
         */
        public static class MidfielderBean {
            private String englishName;
            /**
             * positionId and positionName are separate Strings set one by one; neither is derived
             * from the other or from the list this bean sits in.
             */
            private String positionId;
            /**
             * Kept as a String, so ordering a squad by shirt number needs parsing; as text "10"
             * sorts before "7".
             */
            private String shirtNumber;
            /**
             * Identifies the player as text; compare with equals, since equal ids need not be the
             * same String object.
             */
            private String playId;
            private String playAge;
            private String playName;
            private String photoUrl;
            private String positionName;

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }
        }




        /**
         * Field for field the same as MidfielderBean; the two are kept in step by hand.
         */
        public static class DefenderBean {
            /**
             * Stored beside playName; neither is derived from the other.
             */
            private String englishName;
            private String positionId;
            private String shirtNumber;
            private String playId;
            private String playAge;
            private String playName;
            private String photoUrl;
            private String positionName;

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayAge() {
                return playAge;
            }

            /**
             * Stored as given; the value is never recomputed here, so an age read later is
             * whatever was last set.
             */
            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

        }




        /**
         * Same fields again; as a distinct class, an entry for the Goalkeeper list must be built
         * as a GoalkeeperBean, not moved over from another role list.
         */
        public static class GoalkeeperBean {
            private String englishName;
            private String positionId;
            private String shirtNumber;
            private String playId;
            private String playAge;
            private String playName;
            private String photoUrl;
            private String positionName;

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            /**
             * Replaces the id only; name, photo and the other fields keep their old values, so
             * reusing a bean for another player means setting every field.
             */
            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }
        }






        /**
         * The last of the four identical player classes; a field added to any of them belongs in
         * all four so every role reads the same data.
         */
        public static class ForwardBean {
            private String englishName;
            private String positionId;
            private String shirtNumber;
            private String playId;
            private String playAge;
            private String playName;
            private String photoUrl;
            /**
             * Only text stored here; it is not checked against the Forward list this bean belongs
             * to.
             */
            private String positionName;

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            /**
             * Returns the raw String; a blank or non-numeric value comes back as is.
             */
            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayName() {
                return playName;
            }

            /**
             * Overwrites the name in place; the same object held in any other list or view shows
             * the new name.
             */
            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

        }

    }
}
