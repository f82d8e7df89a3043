/*
 * Holds one player's profile reply: the response wraps a single PlayerinfoBean, whose fields carry
 * identity, team, competition, position and body data as Strings. Getters return fields as stored
 * and setters overwrite them, with no parsing or validation, so a missing value stays null.
 */
package com.example.sodasoccer.bean;

//球员信息返回
public class PlayerInfoResponse extends RBResponse{


    /**
     * Null until set; callers must check it before reading any player field, or
     * getPlayerinfo().getX() throws NullPointerException.
     */
    private PlayerinfoBean playerinfo;

    public PlayerinfoBean getPlayerinfo() {
        return playerinfo;
    }

    public void setPlayerinfo(PlayerinfoBean playerinfo) {
        this.playerinfo = playerinfo;
    }

    public static class PlayerinfoBean {
        /**
         * birthday : 1983-10-17
         * compId : 6eb6ce13a3a17f03
         * counName : 西班牙
         * height : 178
         * photoUrl : /172.16.5.56/upload/players/56fe056ddcba82ce76f7166b.jpg
         * playAge : 32
         * playId : 18847
         * positionId : 3
         * positionName : 前锋
         * shirtNumber : 7
         * teamId : 544
         * teamName : 大阪钢巴
         * type : 1
         * weight : 68
         */

        private String birthday;
        /**
         * compId and teamId are opaque identifiers; teamName is stored beside teamId and nothing
         * keeps the two in step.
         */
        private String compId;
        private String counName;
        /**
         * A separate String from playName; neither is derived from the other.
         */
        private String englishName;
        /**
         * height, weight and playAge are text, so arithmetic or numeric sorting needs
         * Integer.parseInt or similar, which throws NumberFormatException on a blank or
         * non-numeric value.
         */
        private String height;
        /**
         * Stored as received; nothing here resolves it against a host.
         */
        private String photoUrl;
        private String playAge;
        private String playId;
        private String playName;
        /**
         * positionId and positionName are set independently; changing one does not change the
         * other.
         */
        private String positionId;
        private String positionName;
        /**
         * A String, so leading zeros or non-digit text survive unchanged.
         */
        private String shirtNumber;
        private String teamId;
        private String teamName;
        /**
         * Uninterpreted here; any meaning of its values lives in the code that reads it.
         */
        private String type;
        private String weight;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        /**
         * birthday and playAge are both stored, and playAge is not computed from birthday, so the
         * two can disagree.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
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

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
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

        public String getPlayAge() {
            return playAge;
        }

        public void setPlayAge(String playAge) {
            this.playAge = playAge;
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
