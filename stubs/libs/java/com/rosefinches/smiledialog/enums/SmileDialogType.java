// Stand-in for SmileDialog's dialog types (com.rosefinches.smiledialog.enums), which no registry
// serves. The app uses WARNING only.
package com.rosefinches.smiledialog.enums;

public enum SmileDialogType {
    WARNING
}
