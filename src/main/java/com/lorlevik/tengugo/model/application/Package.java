/*
 * Holds one content package's settings: an identifier, content version and date, three display
 * modes, application names and language, service identifiers, five tab definitions and a list of
 * percentages. The three modes are parsed from strings into enums once, at construction, so
 * callers get enums rather than raw strings. Everything is fixed by the single constructor and
 * afterwards only read through getters.
 */
package com.lorlevik.tengugo.model.application;

import com.lorlevik.tengugo.enums.FinancialTypeEnum;
import com.lorlevik.tengugo.enums.ProgressPopupFrequencyEnum;
import com.lorlevik.tengugo.enums.QuizProgressSummaryEnum;

import java.util.ArrayList;

public class Package
{

    /**
     * Tab parameters come in five groups of five, ordered title, icon, target import ID, handler,
     * options. Each group lands unchecked in the matching tabN fields.
     */
    public Package(String new_package_guid,
                   String new_version,
                   String new_date_modified,
                   int new_count,
                   String new_financial_type,
                   String new_progress_popup_frequency,
                   String new_quiz_progress_summary_type,
                   String package_app_code_name,
                   String package_short_name,
                   String package_long_name,
                   String package_language,
                   String package_admob_ad_unit_id,
                   String package_amazon_app_id,
                   String package_facebook_app_id,
                   String package_twitter_public_key,
                   String package_twitter_secret_key,
                   String tab1Title,
                   String tab1Icon,
                   String tab1TargetImportID,
                   String tab1Handler,
                   String tab1Options,
                   String tab2Title,
                   String tab2Icon,
                   String tab2TargetImportID,
                   String tab2Handler,
                   String tab2Options,
                   String tab3Title,
                   String tab3Icon,
                   String tab3TargetImportID,
                   String tab3Handler,
                   String tab3Options,
                   String tab4Title,
                   String tab4Icon,
                   String tab4TargetImportID,
                   String tab4Handler,
                   String tab4Options,
                   String tab5Title,
                   String tab5Icon,
                   String tab5TargetImportID,
                   String tab5Handler,
                   String tab5Options,
                   ArrayList<Integer> promptForContributionPercentagesList
    )
    {
        // Identifier, version and date are kept as raw strings, with no parsing or validation.
        packageGUID = new_package_guid;
        contentVersion = new_version;
        contentDate = new_date_modified;

        // The three mode strings must be non-null because equals is called on them. Only the exact
        // string "ads" gives ads; anything else, such as "Ads" or "free", gives oneDollar.
        if (new_financial_type.equals("ads"))
            financialType = FinancialTypeEnum.ads;
        else
            financialType = FinancialTypeEnum.oneDollar;

        // Comparisons are case-sensitive, so "Percent" falls to the percent default just as a
        // blank value does. For popups, only "count_1" gives Count, while "percent_1" and every
        // other string give Percent.
        if (new_quiz_progress_summary_type.equals("none"))
            quizProgressSummary = QuizProgressSummaryEnum.none;
        else if (new_quiz_progress_summary_type.equals("count"))
            quizProgressSummary = QuizProgressSummaryEnum.count;
        else if (new_quiz_progress_summary_type.equals("percent"))
            quizProgressSummary = QuizProgressSummaryEnum.percent;
        else
            //if you are missing the progress summary, we default to percent
            quizProgressSummary = QuizProgressSummaryEnum.percent;

        //progress popups frequency
        if (new_progress_popup_frequency.equals("count_1"))
            progressPopupFrequency = ProgressPopupFrequencyEnum.Count;
        else if (new_progress_popup_frequency.equals("percent_1"))
            progressPopupFrequency = ProgressPopupFrequencyEnum.Percent;
        else
            progressPopupFrequency = ProgressPopupFrequencyEnum.Percent;

        // Names, language and service identifiers are stored exactly as passed, null included.
        appCodeName = package_app_code_name;
        shortName = package_short_name;
        longName = package_long_name;
        language = package_language;
        admobAdUnitId = package_admob_ad_unit_id;
        amazonAppId = package_amazon_app_id;
        facebookAppId = package_facebook_app_id;
        twitterPublicKey = package_twitter_public_key;

        //tab configuration
        this.tab1Title = tab1Title;
        // Each tab's five values are copied unchanged. Nothing checks that a title comes with a
        // handler or that a target import ID exists.
        this.tab1Icon = tab1Icon;
        this.tab1TargetImportID = tab1TargetImportID;
        this.tab1Handler = tab1Handler;
        this.tab1Options = tab1Options;

        this.tab2Title = tab2Title;
        this.tab2Icon = tab2Icon;
        this.tab2TargetImportID = tab2TargetImportID;
        this.tab2Handler = tab2Handler;
        this.tab2Options = tab2Options;

        this.tab3Title = tab3Title;
        this.tab3Icon = tab3Icon;
        this.tab3TargetImportID = tab3TargetImportID;
        this.tab3Handler = tab3Handler;
        this.tab3Options = tab3Options;

        this.tab4Title = tab4Title;
        this.tab4Icon = tab4Icon;
        this.tab4TargetImportID = tab4TargetImportID;
        this.tab4Handler = tab4Handler;
        this.tab4Options = tab4Options;

        this.tab5Title = tab5Title;
        this.tab5Icon = tab5Icon;
        this.tab5TargetImportID = tab5TargetImportID;
        this.tab5Handler = tab5Handler;
        this.tab5Options = tab5Options;

        // The list reference itself is stored, so later changes made through the caller's list or
        // through the getter's result show up here.
        this.promptForContributionPercentagesList = promptForContributionPercentagesList;
    }




    /**
     * Fields are declared after the constructor. Java assigns them in the constructor regardless
     * of textual order, and none has an initializer that could overwrite those values.
     */
    private String packageGUID;
    /**
     * These three enums are never null after construction, because every branch of each parsing
     * chain assigns one.
     */
    private FinancialTypeEnum financialType;
    private QuizProgressSummaryEnum quizProgressSummary;
    private ProgressPopupFrequencyEnum progressPopupFrequency;
    private String contentVersion;
    private String contentDate;
    private String tab1Title;
    private String tab1Icon;
    private String tab1TargetImportID;
    private String tab1Handler;
    private String tab1Options;
    private String tab2Title;
    private String tab2Icon;
    private String tab2TargetImportID;
    private String tab2Handler;
    private String tab2Options;
    private String tab3Title;
    private String tab3Icon;
    private String tab3TargetImportID;
    private String tab3Handler;
    private String tab3Options;
    private String tab4Title;
    private String tab4Icon;
    private String tab4TargetImportID;
    private String tab4Handler;
    private String tab4Options;
    private String tab5Title;
    private String tab5Icon;
    private String tab5TargetImportID;
    private String tab5Handler;
    private String tab5Options;
    private String appCodeName;
    private String shortName;
    private String longName;
    private String language;
    private String admobAdUnitId;
    private String amazonAppId;
    private String facebookAppId;
    private String twitterPublicKey;
    /**
     * Shared with the caller rather than copied; it may be null if null was passed.
     */
    private ArrayList<Integer> promptForContributionPercentagesList;

    /**
     * Getters return the stored values directly. There are no setters, so apart from the list's
     * contents nothing changes after construction.
     */
    public String getPackageGUID() { return packageGUID; }
    public FinancialTypeEnum getFinancialType() { return financialType; }
    public QuizProgressSummaryEnum getQuizProgressSummary() { return quizProgressSummary; }
    public ProgressPopupFrequencyEnum getProgressPopupFrequency() { return progressPopupFrequency; }
    public String getContentVersion() { return contentVersion; }
    public String getContentDate() { return contentDate; }
    /**
     * Tab getters come in five blocks of five, mirroring the constructor's parameter groups.
     * Adding a tab means extending the constructor, fields and getters together.
     */
    public String getTab1Title(){ return tab1Title; }
    public String getTab1Icon(){ return tab1Icon; }
    public String getTab1TargetImportID(){ return tab1TargetImportID; }
    public String getTab1Handler(){ return tab1Handler; }
    public String getTab1Options(){ return tab1Options; }
    public String getTab2Title(){ return tab2Title; }
    public String getTab2Icon(){ return tab2Icon; }
    public String getTab2TargetImportID(){ return tab2TargetImportID; }
    public String getTab2Handler(){ return tab2Handler; }
    public String getTab2Options(){ return tab2Options; }
    public String getTab3Title(){ return tab3Title; }
    public String getTab3Icon(){ return tab3Icon; }
    public String getTab3TargetImportID(){ return tab3TargetImportID; }
    public String getTab3Handler(){ return tab3Handler; }
    public String getTab3Options(){ return tab3Options; }
    public String getTab4Title(){ return tab4Title; }
    public String getTab4Icon(){ return tab4Icon; }
    public String getTab4TargetImportID(){ return tab4TargetImportID; }
    public String getTab4Handler(){ return tab4Handler; }
    public String getTab4Options(){ return tab4Options; }
    public String getTab5Title(){ return tab5Title; }
    public String getTab5Icon(){ return tab5Icon; }
    public String getTab5TargetImportID(){ return tab5TargetImportID; }
    public String getTab5Handler(){ return tab5Handler; }
    public String getTab5Options(){ return tab5Options; }
    /**
     * These getter names differ from their fields: getApplicationCodeName returns appCodeName,
     * getApplicationNameShort returns shortName, getApplicationNameLong returns longName and
     * getApplicationLanguage returns language.
     */
    public String getApplicationCodeName() { return appCodeName; }
    public String getApplicationNameShort() { return shortName; }
    public String getApplicationNameLong() { return longName; }
    public String getApplicationLanguage() { return language; }
    /**
     * The service identifier getters return whatever strings the constructor received, null
     * included.
     */
    public String getAdmobAdUnitId() { return admobAdUnitId; }
    public String getAmazonAppId() { return amazonAppId; }
    public String getFacebookAppId() { return facebookAppId; }
    public String getTwitterPublicKey() { return twitterPublicKey; }
    /**
     * Returns the same list object held here, so a caller that modifies it changes this package's
     * data too.
     */
    public ArrayList<Integer> getPromptForContributionPercentagesList() { return promptForContributionPercentagesList; }
}
