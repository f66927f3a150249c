// Stand-in for Huawei Scan Kit's scan options (com.huawei.hms.ml.scan), which no registry serves.
// The app passes null; the type only completes ScanUtil.startScan's signature.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
