/*
 * Immutable record of one message tied to a child: its id, title, body text and msgSent string,
 * all set once in the constructor and read back through getters.
 */
package com.lanrinia.lstrip.helper;

public class TeacherMsgModel {

    private final String childId ;
    private final String title ;
    private final String msg ;
    private final String msgSent ;

    public TeacherMsgModel(String childId, String title, String msg, String msgSent) {
        this.childId = childId;
        this.title = title;
        this.msg = msg;
        this.msgSent = msgSent;
    }

    public String getChildId() {
        return childId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgSent() {
        return msgSent;
    }
}
