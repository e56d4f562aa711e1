/*
 * Plain holder for one call log row: the log reader fills it through the setters, and the lists
 * and pies read it back through the getters, with every value kept as display text.
 */
package com.privitra.callhistorymanager.callfragment;

/**
 * One call log row as shown: date as "dd-MMM-yyyy", type as "Incoming", "outgoing" or
 * "missedcall".
 */
public class CallInformation {
    private int call_id;
    private String name;
    private String number;
    /**
     * Seconds kept as text, such as "30"; the call lists append "Sec" when they show it.
     */
    private String duration;
    private String date;
    private String type;

    public int getcall_id() {
        return call_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
