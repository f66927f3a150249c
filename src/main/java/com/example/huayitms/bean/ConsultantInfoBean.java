/*
 * Holds one consultant's personal details and medical history as twenty-three strings, and lets
 * Android pass that record between components as a Parcelable. writeToParcel emits the strings in
 * a fixed sequence. The Parcel constructor, reached through CREATOR, and readFromParcel both
 * consume them in that same sequence. Parcel entries carry no names, so the three lists must
 * change together whenever a field is added, removed or moved.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultantInfoBean implements Parcelable {

    /**
     * Every value, even numeric-looking ones such as age, tall and weight, is kept as a String
     * with no parsing or range check, and any of them may be null; Parcel's writeString and
     * readString carry null through as null.
     */
    private String age;
    private String disabilityType;
    private String historyAllergyDrug;
    private String historyAllergyOther;
    private String historyBloodTransfuse;
    private String historyDisease;
    private String historyExposure;
    private String historyFamilyBS;
    private String historyFamilyChild;
    private String historyFamilyDady;
    private String historyFamilyMam;
    private String historyGenetic;
    private String historyMaritalReproductive;
    private String historyMentalDisease;
    private String historyNerveDisease;
    private String historyOperation;
    private String historyTrauma;
    private String name;
    private String patientCondition;
    private String sex;
    private String tall;
    private String weight;

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Stores the value as given; no format check is made on the id number.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Declared apart from the other fields, yet part of every parcel routine, always as the last
     * string.
     */
    private String idNumber;

    public String getAge() {
        return age;
    }

    /**
     * Accepts any text, including empty or null; nothing here checks that it is a number.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getDisabilityType() {
        return disabilityType;
    }

    public void setDisabilityType(String disabilityType) {
        this.disabilityType = disabilityType;
    }

    public String getHistoryAllergyDrug() {
        return historyAllergyDrug;
    }

    public void setHistoryAllergyDrug(String historyAllergyDrug) {
        this.historyAllergyDrug = historyAllergyDrug;
    }

    public String getHistoryAllergyOther() {
        return historyAllergyOther;
    }

    public void setHistoryAllergyOther(String historyAllergyOther) {
        this.historyAllergyOther = historyAllergyOther;
    }

    public String getHistoryBloodTransfuse() {
        return historyBloodTransfuse;
    }

    public void setHistoryBloodTransfuse(String historyBloodTransfuse) {
        this.historyBloodTransfuse = historyBloodTransfuse;
    }

    public String getHistoryDisease() {
        return historyDisease;
    }

    public void setHistoryDisease(String historyDisease) {
        this.historyDisease = historyDisease;
    }

    public String getHistoryExposure() {
        return historyExposure;
    }

    public void setHistoryExposure(String historyExposure) {
        this.historyExposure = historyExposure;
    }

    public String getHistoryFamilyBS() {
        return historyFamilyBS;
    }

    public void setHistoryFamilyBS(String historyFamilyBS) {
        this.historyFamilyBS = historyFamilyBS;
    }

    public String getHistoryFamilyChild() {
        return historyFamilyChild;
    }

    public void setHistoryFamilyChild(String historyFamilyChild) {
        this.historyFamilyChild = historyFamilyChild;
    }

    public String getHistoryFamilyDady() {
        return historyFamilyDady;
    }

    public void setHistoryFamilyDady(String historyFamilyDady) {
        this.historyFamilyDady = historyFamilyDady;
    }

    public String getHistoryFamilyMam() {
        return historyFamilyMam;
    }

    public void setHistoryFamilyMam(String historyFamilyMam) {
        this.historyFamilyMam = historyFamilyMam;
    }

    public String getHistoryGenetic() {
        return historyGenetic;
    }

    public void setHistoryGenetic(String historyGenetic) {
        this.historyGenetic = historyGenetic;
    }

    public String getHistoryMaritalReproductive() {
        return historyMaritalReproductive;
    }

    public void setHistoryMaritalReproductive(String historyMaritalReproductive) {
        this.historyMaritalReproductive = historyMaritalReproductive;
    }

    public String getHistoryMentalDisease() {
        return historyMentalDisease;
    }

    public void setHistoryMentalDisease(String historyMentalDisease) {
        this.historyMentalDisease = historyMentalDisease;
    }

    public String getHistoryNerveDisease() {
        return historyNerveDisease;
    }

    public void setHistoryNerveDisease(String historyNerveDisease) {
        this.historyNerveDisease = historyNerveDisease;
    }

    public String getHistoryOperation() {
        return historyOperation;
    }

    public void setHistoryOperation(String historyOperation) {
        this.historyOperation = historyOperation;
    }

    public String getHistoryTrauma() {
        return historyTrauma;
    }

    public void setHistoryTrauma(String historyTrauma) {
        this.historyTrauma = historyTrauma;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatientCondition() {
        return patientCondition;
    }

    public void setPatientCondition(String patientCondition) {
        this.patientCondition = patientCondition;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the height exactly as stored; a caller needing a number must parse it and handle
     * null or non-numeric text.
     */
    public String getTall() {
        return tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content Parcelable
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-two fields in declaration order, then idNumber; flags is not consulted
     * because there are no nested Parcelables. Position alone identifies each value, so swapping
     * two writes, say name and sex, would silently deliver the name into sex on the receiving
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.age);
        dest.writeString(this.disabilityType);
        dest.writeString(this.historyAllergyDrug);
        dest.writeString(this.historyAllergyOther);
        dest.writeString(this.historyBloodTransfuse);
        dest.writeString(this.historyDisease);
        dest.writeString(this.historyExposure);
        dest.writeString(this.historyFamilyBS);
        dest.writeString(this.historyFamilyChild);
        dest.writeString(this.historyFamilyDady);
        dest.writeString(this.historyFamilyMam);
        dest.writeString(this.historyGenetic);
        dest.writeString(this.historyMaritalReproductive);
        dest.writeString(this.historyMentalDisease);
        dest.writeString(this.historyNerveDisease);
        dest.writeString(this.historyOperation);
        dest.writeString(this.historyTrauma);
        dest.writeString(this.name);
        dest.writeString(this.patientCondition);
        dest.writeString(this.sex);
        dest.writeString(this.tall);
        dest.writeString(this.weight);
        dest.writeString(this.idNumber);
    }

    /**
     * Refills an existing instance instead of creating one, reading from the parcel's current
     * position; the caller must have that position at the start of a record written by
     * writeToParcel, or every field shifts.
     */
    public void readFromParcel(Parcel source) {
        // Each assignment replaces the old value, with null wherever a null string was written.
        this.age = source.readString();
        this.disabilityType = source.readString();
        this.historyAllergyDrug = source.readString();
        this.historyAllergyOther = source.readString();
        this.historyBloodTransfuse = source.readString();
        this.historyDisease = source.readString();
        this.historyExposure = source.readString();
        this.historyFamilyBS = source.readString();
        this.historyFamilyChild = source.readString();
        this.historyFamilyDady = source.readString();
        this.historyFamilyMam = source.readString();
        this.historyGenetic = source.readString();
        this.historyMaritalReproductive = source.readString();
        this.historyMentalDisease = source.readString();
        this.historyNerveDisease = source.readString();
        this.historyOperation = source.readString();
        this.historyTrauma = source.readString();
        this.name = source.readString();
        this.patientCondition = source.readString();
        this.sex = source.readString();
        this.tall = source.readString();
        this.weight = source.readString();
        // Last read; afterwards the parcel's position sits just past this record.
        this.idNumber = source.readString();
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public ConsultantInfoBean() {
    }

    /**
     * Same read sequence as readFromParcel, used when building a new instance; being protected,
     * code outside the package and subclasses obtains instances through CREATOR instead.
     */
    protected ConsultantInfoBean(Parcel in) {
        this.age = in.readString();
        this.disabilityType = in.readString();
        this.historyAllergyDrug = in.readString();
        this.historyAllergyOther = in.readString();
        this.historyBloodTransfuse = in.readString();
        this.historyDisease = in.readString();
        this.historyExposure = in.readString();
        this.historyFamilyBS = in.readString();
        this.historyFamilyChild = in.readString();
        this.historyFamilyDady = in.readString();
        this.historyFamilyMam = in.readString();
        this.historyGenetic = in.readString();
        this.historyMaritalReproductive = in.readString();
        this.historyMentalDisease = in.readString();
        this.historyNerveDisease = in.readString();
        this.historyOperation = in.readString();
        this.historyTrauma = in.readString();
        this.name = in.readString();
        this.patientCondition = in.readString();
        this.sex = in.readString();
        this.tall = in.readString();
        this.weight = in.readString();
        this.idNumber = in.readString();
    }

    /**
     * Android's Parcelable machinery finds this public static field by the name CREATOR;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<ConsultantInfoBean> CREATOR = new Creator<ConsultantInfoBean>() {
        @Override
        public ConsultantInfoBean createFromParcel(Parcel source) {
            // Each call consumes twenty-three strings from source and advances its position past
            // this record, so several beans written back to back can be read one after another.
            return new ConsultantInfoBean(source);
        }

        @Override
        public ConsultantInfoBean[] newArray(int size) {
            return new ConsultantInfoBean[size];
        }
    };
}
