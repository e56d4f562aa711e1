package com.privitra.callhistorymanager.Message;

/**
 * One SMS row as shown: date as "dd-MMM-yyyy", type as "INBOX", "SENT" or "DRAFT", and any
 * other type as "OTHER".
 */
public class MessageInformation {
    private String body;
    private String number;
    private String date;
    private String type;

    public void setBody(String body) {
        this.body = body;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
