/*
 * Holds the two ids returned when a speech task starts, both as plain text. The underscored names
 * are kept in the getters and setters too, and renaming a field would change which key fills it
 * when filling goes by name.
 */
package com.sq.tool.record.network.req.data;

/**
 * Gson-filled ids of a started text-to-speech task.
 */
public class TextToVoiceInfo {
    private String task_id;
    private String request_id;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    @Override
    public String toString() {
        return "TextToVoiceInfo{" +
                "task_id='" + task_id + '\'' +
                ", request_id='" + request_id + '\'' +
                '}';
    }
}
