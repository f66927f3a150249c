/*
 * A plain mutable record that pairs an id and a devId with a minimum, maximum and step for each of
 * six integer parameters, plus a remark, an int deletion flag and two text timestamps. Each getter
 * returns its field and each setter overwrites it directly, with no validation, no derived values
 * and no constructor beyond Java's default. A fresh instance therefore holds 0 in every int and
 * null in every String until a caller fills it.
 */
package com.example.huayitms.bean;

public class DeviceParamRangeBean {

  private int id;
  private int devId;
  /**
   * Every parameter here is a min/max/step triple of plain ints, and the setters accept any
   * values, so nothing stops min from exceeding max or step from being 0 or negative. Code that
   * walks a range from min toward max by step has to check these itself, because with step 0 the
   * walk would never advance.
   */
  private int impulseStrengthMin;
  private int impulseStrengthMax;
  private int impulseStrengthStep;

  private int seriesPulseFreqMin;
  /**
   * The getter and setter keep this same spelling (getSeriesPulseFreqMmax,
   * setSeriesPulseFreqMmax), unlike the Max used by the other triples, so anything that reaches
   * the field through its accessor names must use it exactly.
   */
  private int seriesPulseFreqMmax;
  private int seriesPulseFreqStep;

  private int seriesPulseNumberMin;
  private int seriesPulseNumberMax;
  private int seriesPulseNumberStep;

  private int seriesIntervalMin;
  private int seriesIntervalMax;
  private int seriesIntervalStep;

  /**
   * The repeat-count and total-time triples are stored independently of each other and of
   * repeatOrTotalTime; setting one never clears or adjusts the other.
   */
  private int repeatCountMin;
  private int repeatCountMax;
  private int repeatCountStep;

  private int totalTimeMin;
  private int totalTimeMax;
  private int totalTimeStep;

  /**
   * A single int stored beside the repeat-count and total-time triples; this class gives its
   * values no meaning and never consults it when those triples are read or written.
   */
  private int repeatOrTotalTime;
  private String remark;
  /**
   * Kept as an int rather than a boolean, so any value can be stored; a new instance reads 0 until
   * set.
   */
  private int isDeleted;
  /**
   * Both timestamps are held as raw Strings and are never parsed or checked here, so their format
   * is whatever the supplier wrote, and they stay null until set.
   */
  private String createTime;
  private String modifyTime;

  /**
   * Accessors from here down only read or replace a field; none of them keeps min, max and step of
   * one triple consistent with each other.
   */
  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getDevId() {
    return devId;
  }

  public void setDevId(int devId) {
    this.devId = devId;
  }

  public int getImpulseStrengthMin() {
    return impulseStrengthMin;
  }

  public void setImpulseStrengthMin(int impulseStrengthMin) {
    this.impulseStrengthMin = impulseStrengthMin;
  }

  public int getImpulseStrengthMax() {
    return impulseStrengthMax;
  }

  public void setImpulseStrengthMax(int impulseStrengthMax) {
    this.impulseStrengthMax = impulseStrengthMax;
  }

  public int getImpulseStrengthStep() {
    return impulseStrengthStep;
  }

  public void setImpulseStrengthStep(int impulseStrengthStep) {
    this.impulseStrengthStep = impulseStrengthStep;
  }

  public int getSeriesPulseFreqMin() {
    return seriesPulseFreqMin;
  }

  public void setSeriesPulseFreqMin(int seriesPulseFreqMin) {
    this.seriesPulseFreqMin = seriesPulseFreqMin;
  }

  public int getSeriesPulseFreqMmax() {
    return seriesPulseFreqMmax;
  }

  public void setSeriesPulseFreqMmax(int seriesPulseFreqMmax) {
    this.seriesPulseFreqMmax = seriesPulseFreqMmax;
  }

  public int getSeriesPulseFreqStep() {
    return seriesPulseFreqStep;
  }

  public void setSeriesPulseFreqStep(int seriesPulseFreqStep) {
    this.seriesPulseFreqStep = seriesPulseFreqStep;
  }

  public int getSeriesPulseNumberMin() {
    return seriesPulseNumberMin;
  }

  public void setSeriesPulseNumberMin(int seriesPulseNumberMin) {
    this.seriesPulseNumberMin = seriesPulseNumberMin;
  }

  public int getSeriesPulseNumberMax() {
    return seriesPulseNumberMax;
  }

  public void setSeriesPulseNumberMax(int seriesPulseNumberMax) {
    this.seriesPulseNumberMax = seriesPulseNumberMax;
  }

  public int getSeriesPulseNumberStep() {
    return seriesPulseNumberStep;
  }

  public void setSeriesPulseNumberStep(int seriesPulseNumberStep) {
    this.seriesPulseNumberStep = seriesPulseNumberStep;
  }

  public int getSeriesIntervalMin() {
    return seriesIntervalMin;
  }

  public void setSeriesIntervalMin(int seriesIntervalMin) {
    this.seriesIntervalMin = seriesIntervalMin;
  }

  public int getSeriesIntervalMax() {
    return seriesIntervalMax;
  }

  public void setSeriesIntervalMax(int seriesIntervalMax) {
    this.seriesIntervalMax = seriesIntervalMax;
  }

  public int getSeriesIntervalStep() {
    return seriesIntervalStep;
  }

  public void setSeriesIntervalStep(int seriesIntervalStep) {
    this.seriesIntervalStep = seriesIntervalStep;
  }

  public int getRepeatCountMin() {
    return repeatCountMin;
  }

  public void setRepeatCountMin(int repeatCountMin) {
    this.repeatCountMin = repeatCountMin;
  }

  public int getRepeatCountMax() {
    return repeatCountMax;
  }

  public void setRepeatCountMax(int repeatCountMax) {
    this.repeatCountMax = repeatCountMax;
  }

  public int getRepeatCountStep() {
    return repeatCountStep;
  }

  public void setRepeatCountStep(int repeatCountStep) {
    this.repeatCountStep = repeatCountStep;
  }

  public int getTotalTimeMin() {
    return totalTimeMin;
  }

  public void setTotalTimeMin(int totalTimeMin) {
    this.totalTimeMin = totalTimeMin;
  }

  public int getTotalTimeMax() {
    return totalTimeMax;
  }

  public void setTotalTimeMax(int totalTimeMax) {
    this.totalTimeMax = totalTimeMax;
  }

  public int getTotalTimeStep() {
    return totalTimeStep;
  }

  public void setTotalTimeStep(int totalTimeStep) {
    this.totalTimeStep = totalTimeStep;
  }

  public int getRepeatOrTotalTime() {
    return repeatOrTotalTime;
  }

  public void setRepeatOrTotalTime(int repeatOrTotalTime) {
    this.repeatOrTotalTime = repeatOrTotalTime;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getIsDeleted() {
    return isDeleted;
  }

  public void setIsDeleted(int isDeleted) {
    this.isDeleted = isDeleted;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getModifyTime() {
    return modifyTime;
  }

  public void setModifyTime(String modifyTime) {
    this.modifyTime = modifyTime;
  }
}
