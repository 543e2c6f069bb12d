/*
 * Holds an event's settings as mutable fields. These are the integer Allow flags, the colors and
 * background image, the company, country and manager ids, the name, the PIN, and the start, end
 * and lock dates kept as strings. The model classes here that use Gson carry SerializedName
 * annotations, but these fields have none. If this class is mapped reflectively, the JSON keys are
 * therefore the field names themselves, including the lower-case id and the all-caps PIN.
 */
package com.jalriza.scripinevent.data.model;

public class FutureEvent {
    /**
     * The Allow values are ints, not booleans, and nothing here restricts them. Callers must agree
     * on what each number means.
     */
    public int getAllowDownload() {
        return AllowDownload;
    }

    public int getAllowNoPw() {
        return AllowNoPw;
    }

    public int getAllowRegister() {
        return AllowRegister;
    }

    public int getAllowSocial() {
        return AllowSocial;
    }

    /**
     * Colors and the background image are kept as raw strings, and their format is never checked.
     */
    public String getAppColor() {
        return AppColor;
    }

    public String getBackgroundImage() {
        return BackgroundImage;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getCountryId() {
        return CountryId;
    }

    /**
     * Dates come back as the exact strings that were stored. They are not parsed or shifted by
     * TimeZone, which is a separate int.
     */
    public String getEndDate() {
        return EndDate;
    }

    public String getFontColor() {
        return FontColor;
    }

    public int getId() {
        return id;
    }

    public String getLockDate() {
        return LockDate;
    }

    public int getManagerId() {
        return ManagerId;
    }

    public String getName() {
        return Name;
    }

    /**
     * The getter is named getPin, but the setter is setPIN. Both use the single PIN field.
     */
    public String getPin() {
        return PIN;
    }

    public String getStartDate() {
        return StartDate;
    }

    public int getTimeZone() {
        return TimeZone;
    }

    public void setAllowDownload(int allowDownload) {
        AllowDownload = allowDownload;
    }

    public void setAllowNoPw(int allowNoPw) {
        AllowNoPw = allowNoPw;
    }

    public void setAllowRegister(int allowRegister) {
        AllowRegister = allowRegister;
    }

    public void setAllowSocial(int allowSocial) {
        AllowSocial = allowSocial;
    }

    public void setAppColor(String appColor) {
        AppColor = appColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        BackgroundImage = backgroundImage;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockDate(String lockDate) {
        LockDate = lockDate;
    }

    public void setManagerId(int managerId) {
        ManagerId = managerId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTimeZone(int timeZone) {
        TimeZone = timeZone;
    }

    /**
     * No initial values are set, so every int starts at 0 and every String starts at null until
     * its setter is called.
     */
    private int AllowDownload;
    private int AllowNoPw;
    private int AllowRegister;
    private int AllowSocial;
    private String AppColor;
    private String BackgroundImage;
    private String CompanyName;
    private int CountryId;
    private String EndDate;
    private String FontColor;
    private int id;
    private String LockDate;
    private int ManagerId;
    private String Name;
    private String PIN;
    private String StartDate;
    private int TimeZone;

}
