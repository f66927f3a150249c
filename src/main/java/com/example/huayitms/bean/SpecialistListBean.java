/*
 * Holds one page of RecordsDTO entries with four int paging counters, and both the page and each
 * entry can be flattened into an Android Parcel and rebuilt from one. The page's writeToParcel
 * writes the list first and then the counters. The list goes through writeList, which stores each
 * entry with its class name so that the entry's own CREATOR can rebuild it on the way back. The
 * Parcel constructor, reached through the outer CREATOR, and readFromParcel both read in that
 * order and fill a fresh ArrayList, so records is non-null after unparceling.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpecialistListBean implements Parcelable {

    private int total;
    private int size;
    private int current;
    private int pages;
    /**
     * Stored and returned by reference with no copy. A page built with the empty constructor keeps
     * this null until setRecords or a parcel read fills it.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns 0 because neither the counters nor the list hold a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both readers read the list before the four ints, so this order is part of the format and
     * must not be rearranged on one side only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the count and then each entry through writeValue, which stores the
        // entry's class name before that entry's own writeToParcel data.
        dest.writeList(this.records);
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
    }

    /**
     * Replaces records with a new empty ArrayList before reading. readList appends into the list
     * it is given, so this step drops entries from any earlier list instead of adding to them.
     */
    public void readFromParcel(Parcel source) {
        this.records = new ArrayList<RecordsDTO>();
        // RecordsDTO's class loader is passed so that each entry's stored class name can be
        // resolved and its CREATOR found.
        source.readList(this.records, RecordsDTO.class.getClassLoader());
        this.total = source.readInt();
        this.size = source.readInt();
        this.current = source.readInt();
        this.pages = source.readInt();
    }

    public SpecialistListBean() {
    }

    /**
     * Performs the same steps as readFromParcel, and is used by CREATOR to build a new page.
     */
    protected SpecialistListBean(Parcel in) {
        this.records = new ArrayList<RecordsDTO>();
        in.readList(this.records, RecordsDTO.class.getClassLoader());
        this.total = in.readInt();
        this.size = in.readInt();
        this.current = in.readInt();
        this.pages = in.readInt();
    }

    public static final Creator<SpecialistListBean> CREATOR = new Creator<SpecialistListBean>() {
        @Override
        public SpecialistListBean createFromParcel(Parcel source) {
            return new SpecialistListBean(source);
        }

        @Override
        public SpecialistListBean[] newArray(int size) {
            return new SpecialistListBean[size];
        }
    };

    /**
     * One entry of the page. Its parcel format follows the call order in writeToParcel, not the
     * field declaration order: id comes first and userName near the end. Both readers follow that
     * writeToParcel order.
     */
    public static class RecordsDTO implements Parcelable {
        private String userName;
        private String avator;
        private int id;
        private int stars;
        private int score;
        private int followCount;
        private int userId;
        private String dept;
        private String deptRole;
        private String practicePlace;
        private String introBegood;
        private String introBrief;
        private int consultCount;
        private int responseSpeed;
        private String name;

        private String weworkCorpId;
        private String weworkUrl;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getDeptRole() {
            return deptRole;
        }

        public void setDeptRole(String deptRole) {
            this.deptRole = deptRole;
        }

        public String getPracticePlace() {
            return practicePlace;
        }

        public void setPracticePlace(String practicePlace) {
            this.practicePlace = practicePlace;
        }



        public String getIntroBegood() {
            return introBegood;
        }

        public void setIntroBegood(String introBegood) {
            this.introBegood = introBegood;
        }

        public String getIntroBrief() {
            return introBrief;
        }

        public void setIntroBrief(String introBrief) {
            this.introBrief = introBrief;
        }

        public int getConsultCount() {
            return consultCount;
        }

        public void setConsultCount(int consultCount) {
            this.consultCount = consultCount;
        }

        public int getResponseSpeed() {
            return responseSpeed;
        }

        public void setResponseSpeed(int responseSpeed) {
            this.responseSpeed = responseSpeed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeworkCorpId() {
            return weworkCorpId;
        }

        public void setWeworkCorpId(String weworkCorpId) {
            this.weworkCorpId = weworkCorpId;
        }

        public String getWeworkUrl() {
            return weworkUrl;
        }

        public void setWeworkUrl(String weworkUrl) {
            this.weworkUrl = weworkUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 17 fields: five ints, five strings, two ints, then the name, avator, userName
         * and wework strings. Null strings survive because writeString and readString both handle
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeInt(this.id);
            dest.writeInt(this.stars);
            dest.writeInt(this.score);
            dest.writeInt(this.followCount);
            dest.writeInt(this.userId);
            dest.writeString(this.dept);
            dest.writeString(this.deptRole);
            dest.writeString(this.practicePlace);
            dest.writeString(this.introBegood);
            dest.writeString(this.introBrief);
            dest.writeInt(this.consultCount);
            dest.writeInt(this.responseSpeed);
            dest.writeString(this.name);
            dest.writeString(this.avator);
            dest.writeString(this.userName);
            dest.writeString(weworkCorpId);
            dest.writeString(weworkUrl);
        }

        /**
         * Refills this entry, with reads that match writeToParcel one for one, including id before
         * userName. A change to either order must be copied to the other and to the Parcel
         * constructor.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.stars = source.readInt();
            this.score = source.readInt();
            this.followCount = source.readInt();
            this.userId = source.readInt();
            this.dept = source.readString();
            this.deptRole = source.readString();
            this.practicePlace = source.readString();
            this.introBegood = source.readString();
            this.introBrief = source.readString();
            this.consultCount = source.readInt();
            this.responseSpeed = source.readInt();
            this.name = source.readString();
            this.avator = source.readString();
            this.userName = source.readString();
            this.weworkCorpId = source.readString();
            this.weworkUrl = source.readString();
        }

        /**
         * Leaves the ints at 0 and the strings null, ready for setters or readFromParcel.
         */
        public RecordsDTO() {
        }

        /**
         * Called through CREATOR when the outer list is read. It must read exactly the values
         * writeToParcel wrote, in the same order.
         */
        protected RecordsDTO(Parcel in) {

            this.id = in.readInt();
            this.stars = in.readInt();
            this.score = in.readInt();
            this.followCount = in.readInt();
            this.userId = in.readInt();
            this.dept = in.readString();
            this.deptRole = in.readString();
            this.practicePlace = in.readString();
            this.introBegood = in.readString();
            this.introBrief = in.readString();
            this.consultCount = in.readInt();
            this.responseSpeed = in.readInt();
            this.name = in.readString();
            this.avator = in.readString();
            this.userName = in.readString();
            this.weworkCorpId = in.readString();
            this.weworkUrl = in.readString();
        }

        /**
         * Reached by readList in the outer class, through readValue, to rebuild each entry once
         * its class name is resolved. newArray returns an array of nulls of the requested size.
         */
        public static final Creator<RecordsDTO> CREATOR = new Creator<RecordsDTO>() {
            @Override
            public RecordsDTO createFromParcel(Parcel source) {
                return new RecordsDTO(source);
            }

            @Override
            public RecordsDTO[] newArray(int size) {
                return new RecordsDTO[size];
            }
        };
    }
}
