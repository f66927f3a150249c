/*
 * Callback that reports a drag starting or stopping, and a delete flag.
 */
package com.example.huayitms.listener;

public interface DragListener {
    void dragState(boolean isStart);
    void deleteState(boolean isDelete);
}
