/*
 * Holds the header fields of one real-time recognition event, with getters, setters and a toString
 * that prints every field. It does no checks or conversion of its own: an unset status stays 0,
 * unset strings stay null, and toString prints null strings as the text null inside quotes.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: header of a real-time recognition event
 */
public class AsrHeader {
    /**
     * Stored and returned unchanged; no code here checks it.
     */
    private String namespace;
    /**
     * The event, e.g. SentenceEnd or TranscriptionResultChanged.
     */
    private String name;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int status;
    /**
     * Kept as given; nothing here checks that it is unique or present.
     */
    private String message_id;
    private String task_id;
    /**
     * May be null if never set.
     */
    private String status_text;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    @Override
    public String toString() {
        return "AsrHeader{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", message_id='" + message_id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", status_text='" + status_text + '\'' +
                '}';
    }
}
