/*
 * Holds a response envelope of code, now, version and a String message around a Data. That Data
 * reports an insufficient flag, a free token and count, a total award figure, result strings, a
 * list of LuckyLines and a list of free spin indexes. Nothing here checks that the line awards add
 * up to totalAwards or that the indexes fall inside results.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class TigerRes implements Serializable {
    private static final long serialVersionUID = -5217682021485623258L;

    private int code;
    private String now;
    private String version;
    private Data data;
    /**
     * Unlike the Object message in PaymentRes, this one is a String, so no type check is needed
     * before using it as text.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNow() {
        return now;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each list setter stores the caller's reference as is, and each list is null until set, so
     * callers must null-check before iterating.
     */
    public static class Data {

        /**
         * Reads false when never set, which cannot be told apart from an explicit false.
         */
        private boolean insufficient;
        private String freeToken;
        private int freeTimes;
        private int totalAwards;
        private List<String> results;
        private List<LuckyLines> luckyLines;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when unboxed
         * to int.
         */
        private List<Integer> freeSpinIndexes;

        public List<Integer> getFreeSpinIndexes() {
            return freeSpinIndexes;
        }

        public int getFreeTimes() {
            return freeTimes;
        }

        public String getFreeToken() {
            return freeToken;
        }

        public List<LuckyLines> getLuckyLines() {
            return luckyLines;
        }

        public List<String> getResults() {
            return results;
        }

        public int getTotalAwards() {
            return totalAwards;
        }

        public boolean isInsufficient() {
            return insufficient;
        }

        public void setFreeSpinIndexes(List<Integer> freeSpinIndexes) {
            this.freeSpinIndexes = freeSpinIndexes;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setFreeToken(String freeToken) {
            this.freeToken = freeToken;
        }

        public void setInsufficient(boolean insufficient) {
            this.insufficient = insufficient;
        }

        public void setLuckyLines(List<LuckyLines> luckyLines) {
            this.luckyLines = luckyLines;
        }

        public void setResults(List<String> results) {
            this.results = results;
        }

        public void setTotalAwards(int totalAwards) {
            this.totalAwards = totalAwards;
        }

        /**
         * luckyElementsIndex is a single String, unlike the integer list freeSpinIndexes, and no
         * format for it is parsed or checked here.
         */
        public static class LuckyLines {

            private String luckyElementsIndex;
            private int lineNum;
            private int awards;

            public int getAwards() {
                return awards;
            }

            public int getLineNum() {
                return lineNum;
            }

            public String getLuckyElementsIndex() {
                return luckyElementsIndex;
            }

            public void setAwards(int awards) {
                this.awards = awards;
            }

            public void setLineNum(int lineNum) {
                this.lineNum = lineNum;
            }

            public void setLuckyElementsIndex(String luckyElementsIndex) {
                this.luckyElementsIndex = luckyElementsIndex;
            }
        }
    }
}
