package com.telretix.sikhworld;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.model.HukumnamaClass;
import com.telretix.sikhworld.model.JantriItem;
import com.telretix.sikhworld.model.JantriMonth;
import com.telretix.sikhworld.model.QuoteCategoryTemplate;
import com.telretix.sikhworld.model.QuoteTemplate;

import java.util.ArrayList;
import java.util.HashMap;

import dao.TableConfig;

/**
 * Holds one of several roles chosen by kind. Depending on the constructor, months is an ArrayList
 * of JantriMonth, an activity, a map of TableConfig by DAO class, or a StoredEntryDao. Each method
 * casts months, so it must only be called on an instance built for that role.
 */
public final class JantriGenerator {
    // Selects which role this instance plays; "months" holds the matching target object.
    public final int kind;
    public Object months;

    /**
     * Stores the activity in months for openItem. Kind 0 expects a HukumnamaActivityNew, kind 4 a
     * QuotesCategoriesListActivity, and any other kind a QuotesListActivity. A mismatch throws
     * ClassCastException there.
     */
    public JantriGenerator(AppCompatActivity activity, int kind)
    {
        this.kind = kind;
        months = activity;
    }

    /**
     * Works only when months is the list created by JantriGenerator(int) with a kind other than 6.
     * With kind 6 months stays null and add throws NullPointerException; any other role throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void addMonth(JantriMonth month)
    {
        ((ArrayList<JantriMonth>) this.months).add(month);
    }

    /**
     * Appends the twelve months of 2016 in calendar order and returns the same list, not a copy.
     * The list is never cleared, so a second call appends all twelve again.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<JantriMonth> loadJantriMonths()
    {
        // The title holds two lines split by \n: the Gregorian month, then the month span and
        // Samvat year.
        final JantriMonth january_2016 = new JantriMonth("January 2016\nPoh - Magh, Samvat Nanakshahi 547");


        // Dates are plain display strings and are never parsed. Formats mix "14 Jan" and "05-Apr",
        // and one entry may hold several dates ("01-Sep, 30-Sep") or a range ("26-28 Dec").
        january_2016.ImportantDates.add(new JantriItem("Sangrand (Magh)", "14 Jan"));
        january_2016.ImportantDates.add(new JantriItem("Puranmashi", "23 Jan"));
        january_2016.ImportantDates.add(new JantriItem("Masya", "09 Jan"));

        january_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Gobind Singh ji", "16 Jan"));

        january_2016.HistoricDates.add(new JantriItem("Mela Maghi, Mukatsar", "14 Jan"));
        january_2016.HistoricDates.add(new JantriItem("Janam Baba Deep Singh ji Shaheed", "26 Jan"));

        // Months appear in the list in the order addMonth is called.
        addMonth(january_2016);

        final JantriMonth february_2016 = new JantriMonth("February 2016\nMagh - Fagun, Samvat Nanakshahi 547");


        february_2016.ImportantDates.add(new JantriItem("Sangrand (Fagun)", "13 Feb"));
        february_2016.ImportantDates.add(new JantriItem("Puranmashi", "22 Feb"));
        february_2016.ImportantDates.add(new JantriItem("Masya", "08 Feb"));

        february_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Harrai Sahib ji", "01 Feb"));

        february_2016.HistoricDates.add(new JantriItem("Janam Bhagat Ravidas ji", "22 Feb"));

        addMonth(february_2016);



        final JantriMonth march_2016 = new JantriMonth("March 2016\nFagun - Chet, Samvat Nanakshahi 547-548");


        march_2016.ImportantDates.add(new JantriItem("Sangrand (Chet)", "14 Mar"));
        march_2016.ImportantDates.add(new JantriItem("Puranmashi", "23 Mar"));
        march_2016.ImportantDates.add(new JantriItem("Masya", "09 Mar"));

        march_2016.HistoricDates.add(new JantriItem("Nanakshahi Samvat 548", "14 Mar"));

        march_2016.HistoricDates.add(new JantriItem("Shahidi Bhagat Singh", "23 Mar"));
        march_2016.HistoricDates.add(new JantriItem("Holi", "23 Mar"));
        march_2016.HistoricDates.add(new JantriItem("Hola Mahalla (Sri Anandpur Sahib)", "24 Mar"));

        addMonth(march_2016);

        final JantriMonth april_2016 = new JantriMonth("April 2016\nFagun - Chet, Samvat Nanakshahi 547-548");

        april_2016.ImportantDates.add(new JantriItem("Sangrand (Vaisakh)", "13 Apr"));
        april_2016.ImportantDates.add(new JantriItem("Puranmashi", "22 Apr"));
        april_2016.ImportantDates.add(new JantriItem("Masya", "07 Apr"));

        april_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Harrai  ji", "05-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Amardas ji", "08-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Angad Dev ji", "10-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Hargobind Sahib ji", "11-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Harkrishan Sahib ji", "19-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Tegh Bahadur ji", "19-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Tegh Bahadur ji", "27-Apr"));
        april_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Arjan Dev ji", "29-Apr"));

        april_2016.HistoricDates.add(new JantriItem("Vaisakhi", "13 Apr"));

        addMonth(april_2016);

        JantriMonth may_2016 = new JantriMonth("May 2016\nVaisakh - Jeth, Samvat Nanakshahi 548");

        may_2016.ImportantDates.add(new JantriItem("Sangrand (Jeth)", "14 May"));
        may_2016.ImportantDates.add(new JantriItem("Puranmashi", "21-May"));
        may_2016.ImportantDates.add(new JantriItem("Masya", "06-May"));

        may_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Angad Dev ji", "07-May"));
        may_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Amardas ji", "20-May"));

        may_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Hargobind Sahib ji", "29-May"));

        addMonth(may_2016);


        JantriMonth june_2016 = new JantriMonth("June 2016\nJeth - Harh, Samvat Nanakshahi 548");

        june_2016.ImportantDates.add(new JantriItem("Sangrand (Harh)", "14 Jun"));
        june_2016.ImportantDates.add(new JantriItem("Puranmashi", "20-Jun"));
        june_2016.ImportantDates.add(new JantriItem("Masya", "05-Jun"));

        june_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Arjan Dev ji", "08-Jun"));
        june_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Hargobind Sahib ji", "21-Jun"));

        june_2016.HistoricDates.add(new JantriItem("Shahidi Jor Mela Sri Guru Arjan Dev ji", "08-Jun"));
        june_2016.HistoricDates.add(new JantriItem("Shahidi Baba Banda Singh Bahadur ji", "09-Jun"));

        addMonth(june_2016);

        JantriMonth july_2016 = new JantriMonth("July 2016\nHarh - Saavan, Samvat Nanakshahi 548");

        july_2016.ImportantDates.add(new JantriItem("Sangrand (Saavan)", "16-Jul"));
        july_2016.ImportantDates.add(new JantriItem("Puranmashi", "19-Jul"));
        july_2016.ImportantDates.add(new JantriItem("Masya", "04-Jul"));

        july_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Harkrishan Sahib ji", "28-Jul"));

        july_2016.HistoricDates.add(new JantriItem("Shahidi Udham Singh ji", "31-Jul"));

        addMonth(july_2016);

        JantriMonth august_2016 = new JantriMonth("August 2016\nSaavan - Bhadoon, Samvat Nanakshahi 548");

        august_2016.ImportantDates.add(new JantriItem("Sangrand (Bhadoon)", "16 Aug"));
        august_2016.ImportantDates.add(new JantriItem("Puranmashi", "18-Aug"));
        august_2016.ImportantDates.add(new JantriItem("Masya", "02-Aug"));

        august_2016.HistoricDates.add(new JantriItem("Sri Krishan Janmashtami", "24-Aug"));

        addMonth(august_2016);

        JantriMonth september_2016 = new JantriMonth("September 2016\nBhadoon - Asoo, Samvat Nanakshahi 548");

        september_2016.ImportantDates.add(new JantriItem("Sangrand (Asoo)", "16 Sep"));
        september_2016.ImportantDates.add(new JantriItem("Puranmashi", "16-Sep"));
        september_2016.ImportantDates.add(new JantriItem("Masya", "01-Sep, 30-Sep"));

        september_2016.Gurupurabs.add(new JantriItem("Sri Guru Granth Sahib Pehla Prakash", "02-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Arjan Dev ji ", "03-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Ramdas ji", "04-May"));
        september_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Ramdas ji ", "14-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Amardas ji", "16-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Angad Dev ji", "21-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Nanak Dev ji", "25-Sep"));

        september_2016.HistoricDates.add(new JantriItem("Sri Guru Nanak Dev ji da Viyaah (Batala)", "08-Sep"));

        addMonth(september_2016);

        JantriMonth october_2016 = new JantriMonth("October 2016\nAsoo - Katak, Samvat Nanakshahi 548");

        october_2016.ImportantDates.add(new JantriItem("Sangrand (Katak)", "16 Oct"));
        october_2016.ImportantDates.add(new JantriItem("Puranmashi", "16-Oct"));
        october_2016.ImportantDates.add(new JantriItem("Masya", "30-Oct"));

        october_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Ramdash ji", "17-Oct"));
        october_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Harrai ji", "24-Oct"));
        october_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Harkrishan Sahib ji ", "24-Oct"));

        october_2016.HistoricDates.add(new JantriItem("Dusshera", "11-Oct"));
        october_2016.HistoricDates.add(new JantriItem("Bandi Chorh Divas", "30-Oct"));
        october_2016.HistoricDates.add(new JantriItem("Diwali", "30-Oct"));

        addMonth(october_2016);

        JantriMonth november_2016 = new JantriMonth("November 2016\nKatak - Maghar, Samvat Nanakshahi 548");

        november_2016.ImportantDates.add(new JantriItem("Sangrand (Maghar)", "15-Nov"));
        november_2016.ImportantDates.add(new JantriItem("Puranmashi", "14-Nov"));
        november_2016.ImportantDates.add(new JantriItem("Masya", "29-Nov"));

        november_2016.Gurupurabs.add(new JantriItem("Sri Guru Granth Sahib Pehla Prakash (Nanded)", "01-Nov"));
        november_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Gobind Singh ji", "05-Nov"));

        november_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Nanak Dev ji", "14-Nov"));

        november_2016.HistoricDates.add(new JantriItem("Shahidi Baba Deep Singh ji", "13-Nov"));

        addMonth(november_2016);

        JantriMonth december_2016 = new JantriMonth("December 2016\nMaghar - Poh, Samvat Nanakshahi 548");

        december_2016.ImportantDates.add(new JantriItem("Sangrand (Poh)", "15-Dec"));
        december_2016.ImportantDates.add(new JantriItem("Puranmashi", "13-Dec"));
        december_2016.ImportantDates.add(new JantriItem("Masya", "29-Dec"));

        december_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Guru Gobind Singh ji ", "02-Dec"));
        december_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Tegh Bahadur ji", "04-Dec"));

        december_2016.HistoricDates.add(new JantriItem("Shahidi Jor Mela Sarhand (Fatehgarh Sahib)", "26-28 Dec"));

        addMonth(december_2016);

        return (ArrayList<JantriMonth>) months;
    }

    /**
     * Opens the tapped row of the activity held in months. Only kind 0 checks for a negative
     * position and a null list. The quote kinds throw on an out-of-range position.
     */
    public void openItem(int position) {
        switch (kind) {
            case 0:
                if (position >= 0) {
                    HukumnamaActivityNew activity = (HukumnamaActivityNew) months;
                    if (activity.hukumnamaList != null) {
                        HukumnamaClass item = (HukumnamaClass) activity.hukumnamaList.get(position);
                        // TAG is tested before HukumnamaType, so an item with TAG 3, 5 or 100
                        // starts a service request even when its type is 10. The progress dialog
                        // stays up until the matching callback dismisses it.
                        if (item.TAG.intValue() == 3) {
                            activity.showProgressDialog();
                            activity.service.GetManjiSahibKathaURL(activity.kathaCallback);
                        } else if (item.TAG.intValue() == 5) {
                            activity.showProgressDialog();
                            activity.service.GetManjiSahibKathaSevenDayURLs(activity.sevenDayKathaCallback);
                        } else if (item.TAG.intValue() == 100) {
                            activity.showProgressDialog();
                            activity.service.GetDailyHukumnamaShabadUrl(activity.shabadUrlCallback);
                        } else if (item.HukumnamaType == 10) {
                            HukumnamaActivityNew.playAudio(activity, item.AudioUrl, item.Title);
                        } else {
                            Intent intent;
                            // TAG 4 opens the sangrand page with a fixed type of 1. Every other
                            // TAG is passed on as the type, with the title as the gurdwara name.
                            if (item.TAG.intValue() == 4) {
                                intent = new Intent(activity, SangrandHukumnamaWebActivity.class);
                                intent.putExtra("hukumnama_title", item.Title);
                                intent.putExtra("hukumnama_type", 1);
                            } else {
                                intent = new Intent(activity, HukumnamaWebActivity.class);
                                intent.putExtra("hukumnama_type", item.TAG);
                                intent.putExtra("gurdwara_name", item.Title);
                            }
                            // Set after the branch so both targets receive the title. For TAG 4
                            // this writes the same value again.
                            intent.putExtra("hukumnama_title", item.Title);
                            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already
                            // on the back stack instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }
                    }
                }
                return;
            case 4:
            {
                QuotesCategoriesListActivity activity = (QuotesCategoriesListActivity) months;
                QuoteCategoryTemplate template = (QuoteCategoryTemplate) activity.categoryAdapter.categories.get(position);
                Intent intent = new Intent(activity, QuotesListActivity.class);
                // The id is sent as a String; QuotesListActivity reads it back with
                // getStringExtra.
                intent.putExtra("quote_category_id", "" + template.CategoryId);
                intent.putExtra("quote_category_name", template.CategoryName);
                activity.startActivity(intent);
                return;
            }
            default:
            {
                QuotesListActivity activity = (QuotesListActivity) months;
                QuoteTemplate template = (QuoteTemplate) activity.quoteAdapter.quotes.get(position);
                Intent intent = new Intent(activity, QuoteActivity.class);
                // Forwards the category id this activity was started with, so the quote screen
                // keeps the same category.
                intent.putExtra("quote_category_id", activity.getIntent().getStringExtra("quote_category_id"));
                intent.putExtra("quote_id", "" + template.QuoteId);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Kind 6 leaves months null, and addMonth and loadJantriMonths cannot be used then.
     */
    public JantriGenerator(int kind)
    {
        this.kind = kind;
        if (kind != 6) {
            months = new ArrayList<>();
        }
    }

    /**
     * Kind 1: builds one TableConfig per DAO class on the given database. The resulting map is
     * what JantriGenerator(HashMap) expects.
     */
    public JantriGenerator(SQLiteDatabase database)
    {
        kind = 1;
        HashMap<Class<?>, TableConfig> configMap = new HashMap<>();
        months = configMap;
        configMap.put(StoredRecordDao.class, new TableConfig(database, StoredRecordDao.class));
        configMap.put(StoredEntryDao.class, new TableConfig(database, StoredEntryDao.class));
    }

    /**
     * Kind 2: needs TableConfig entries under StoredRecordDao.class and StoredEntryDao.class; a
     * missing key passes null to the TableConfig constructor. New configs are built from the
     * entries and initialised before the DAOs are created. Only the entry DAO is kept, in months.
     */
    public JantriGenerator(HashMap<?, ?> configMap)
    {
        kind = 2;
        HashMap<Class<?>, Object> daoMap = new HashMap<>();
        TableConfig recordConfig = new TableConfig((TableConfig) configMap.get(StoredRecordDao.class));
        recordConfig.init();
        TableConfig entryConfig = new TableConfig((TableConfig) configMap.get(StoredEntryDao.class));
        entryConfig.init();
        StoredRecordDao recordDao = new StoredRecordDao(recordConfig);
        StoredEntryDao entryDao = new StoredEntryDao(entryConfig);
        months = entryDao;
        daoMap.put(StoredRecord.class, recordDao);
        daoMap.put(StoredEntry.class, entryDao);
    }
}
