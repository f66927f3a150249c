/*
 * Holds one identity-document record: text fields for personal details, document dates, issue,
 * nationality and image or logo references, plus an int id and an int userId. It moves through an
 * Android Parcel with the same three-part pattern as the other parcelable beans. writeToParcel
 * fixes the order of the fifteen fields, and both the protected constructor used by CREATOR and
 * readFromParcel must read them in exactly that order. Since thirteen of the fields are Strings
 * and two are ints, a misplaced read can slip past the type change and silently swap text between
 * fields.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardBean implements Parcelable {

    private String address;
    /**
     * All four date fields (birthDate, endDate, expiryDate, startDate) are plain Strings; nothing
     * here parses, compares or orders them, so startDate after endDate is stored as given.
     */
    private String birthDate;
    private String endDate;
    private String expiryDate;
    private String gender;
    /**
     * id and userId are separate ints written at different positions (sixth and last), so a
     * reorder that swaps them would still read cleanly while attaching the record to the wrong
     * values.
     */
    private int id;
    private String idNumber;
    private String imgAvatar;
    private String imgInsignia;
    private String issue;
    private String logoPath;
    private String name;
    private String nationality;
    private String startDate;
    private int userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getImgAvatar() {
        return imgAvatar;
    }

    public void setImgAvatar(String imgAvatar) {
        this.imgAvatar = imgAvatar;
    }

    public String getImgInsignia() {
        return imgInsignia;
    }

    public void setImgInsignia(String imgInsignia) {
        this.imgInsignia = imgInsignia;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 since only Strings and ints are written, with no file descriptors or other
        // special objects in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order, and flags plays no part; null Strings are written as null
        // and come back null from readString.
        dest.writeString(this.address);
        dest.writeString(this.birthDate);
        dest.writeString(this.endDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.gender);
        dest.writeInt(this.id);
        dest.writeString(this.idNumber);
        dest.writeString(this.imgAvatar);
        dest.writeString(this.imgInsignia);
        dest.writeString(this.issue);
        dest.writeString(this.logoPath);
        dest.writeString(this.name);
        dest.writeString(this.nationality);
        dest.writeString(this.startDate);
        dest.writeInt(this.userId);
    }

    /**
     * Overwrites all fifteen fields of this existing object from the current parcel position, in
     * the order writeToParcel used; reading from anything but the start of such data misaligns
     * every field.
     */
    public void readFromParcel(Parcel source) {
        this.address = source.readString();
        this.birthDate = source.readString();
        this.endDate = source.readString();
        this.expiryDate = source.readString();
        this.gender = source.readString();
        this.id = source.readInt();
        this.idNumber = source.readString();
        this.imgAvatar = source.readString();
        this.imgInsignia = source.readString();
        this.issue = source.readString();
        this.logoPath = source.readString();
        this.name = source.readString();
        this.nationality = source.readString();
        this.startDate = source.readString();
        this.userId = source.readInt();
    }

    /**
     * Gives an object with every String null and both ints 0, to be filled through the setters.
     */
    public IdCardBean() {
    }

    /**
     * Called only through CREATOR below; its read order must stay identical to writeToParcel and
     * to readFromParcel.
     */
    protected IdCardBean(Parcel in) {
        this.address = in.readString();
        this.birthDate = in.readString();
        this.endDate = in.readString();
        this.expiryDate = in.readString();
        this.gender = in.readString();
        this.id = in.readInt();
        this.idNumber = in.readString();
        this.imgAvatar = in.readString();
        this.imgInsignia = in.readString();
        this.issue = in.readString();
        this.logoPath = in.readString();
        this.name = in.readString();
        this.nationality = in.readString();
        this.startDate = in.readString();
        this.userId = in.readInt();
    }

    /**
     * Android requires a public static final field named CREATOR to unparcel this type;
     * createFromParcel builds through the protected constructor, and newArray allocates a
     * null-filled array of the given length.
     */
    public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
        @Override
        public IdCardBean createFromParcel(Parcel source) {
            return new IdCardBean(source);
        }

        @Override
        public IdCardBean[] newArray(int size) {
            return new IdCardBean[size];
        }
    };
}
