/*
 * Serves as a container for different setup jobs, chosen by the constructor used. It can collect
 * the months of a jantri calendar, hold an activity for item handling, build greenDAO
 * configurations for two DAOs on an SQLite database, or turn those configurations into DAO
 * instances. loadJantriMonths fills target through addMonth, so it needs an instance built with
 * ListItemHandler(int) and a kind other than 6. The map built by the database constructor holds
 * the two keys that the map constructor reads.
 */
package com.telretix.sikhworld;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.model.JantriItem;
import com.telretix.sikhworld.model.JantriMonth;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one of several roles chosen by kind. Depending on the constructor, target is an ArrayList
 * of JantriMonth, an activity, a map of greenDAO's DaoConfig by DAO class, or a sggstransDao. Each
 * method casts target, so it must only be called on an instance built for that role.
 */
public final class ListItemHandler {
    // Selects which role this instance plays; "target" holds the matching object (the months list, an activity, the DAO configs or DAO).
    public final int kind;
    /**
     * Declared as Object so one field can carry whichever object the role needs, and every use
     * casts it back to that role's type.
     */
    public Object target;

    /**
     * Stores the activity in target for openItem. Kind 0 expects a HukumnamaActivityNew, kind 4 a
     * QuotesCategoriesListActivity, and any other kind a QuotesListActivity. A mismatch throws
     * ClassCastException there.
     */
    public ListItemHandler(AppCompatActivity activity, int kind)
    {
        this.kind = kind;
        target = activity;
    }

    /**
     * Works only when target is the list created by ListItemHandler(int) with a kind other than 6.
     * With kind 6 target stays null and add throws NullPointerException; any other role throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void addMonth(JantriMonth month)
    {
        ((ArrayList<JantriMonth>) this.target).add(month);
    }

    /**
     * Builds twelve JantriMonth objects in calendar order. Each title names the Gregorian month
     * and the matching Nanakshahi months, and up to three lists are filled per month:
     * ImportantDates, Gurupurabs and HistoricDates. Each month is appended through addMonth, so
     * index 0 of the result is January and index 11 is December. A second call on the same
     * instance appends another twelve months to the same list, giving 24 entries.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<JantriMonth> loadJantriMonths()
    {
        // The second JantriItem argument is kept as display text and never parsed, so a two-day
        // Masya or a day range is stored as one string.
        final JantriMonth january_2016 = new JantriMonth("January 2016\nPoh - Magh, Samvat Nanakshahi 547");


        // The three lists are added to straight after construction, so the JantriMonth constructor
        // must create them or these calls throw NullPointerException.
        january_2016.ImportantDates.add(new JantriItem("Sangrand (Magh)", "14 Jan"));
        january_2016.ImportantDates.add(new JantriItem("Puranmashi", "23 Jan"));
        january_2016.ImportantDates.add(new JantriItem("Masya", "09 Jan"));

        january_2016.Gurupurabs.add(new JantriItem("Prakash Sri Guru Gobind Singh ji", "16 Jan"));

        january_2016.HistoricDates.add(new JantriItem("Mela Maghi, Mukatsar", "14 Jan"));
        january_2016.HistoricDates.add(new JantriItem("Janam Baba Deep Singh ji Shaheed", "26 Jan"));

        // addMonth appends, so months must be added in display order, and moving a block changes
        // their list positions.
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

        // March adds no Gurupurabs entries, so that list stays empty for this month, and August
        // below is the same.
        march_2016.HistoricDates.add(new JantriItem("Nanakshahi Samvat 548", "14 Mar"));

        march_2016.HistoricDates.add(new JantriItem("Shahidi Bhagat Singh", "23 Mar"));
        march_2016.HistoricDates.add(new JantriItem("Holi", "23 Mar"));
        march_2016.HistoricDates.add(new JantriItem("Hola Mahalla (Sri Anandpur Sahib)", "24 Mar"));

        addMonth(march_2016);

        final JantriMonth april_2016 = new JantriMonth("April 2016\nChet - Vaisakh, Samvat Nanakshahi 548");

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
        // Two Masya days fall in this month, so both sit in one item's text rather than in two
        // items.
        september_2016.ImportantDates.add(new JantriItem("Masya", "01-Sep, 30-Sep"));

        september_2016.Gurupurabs.add(new JantriItem("Sri Guru Granth Sahib Pehla Prakash", "02-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Gurgadi Sri Arjan Dev ji ", "03-Sep"));
        september_2016.Gurupurabs.add(new JantriItem("Joti jot Sri Guru Ramdas ji", "04-Sep"));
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

        // A three-day observance is stored as one range string in a single item.
        december_2016.HistoricDates.add(new JantriItem("Shahidi Jor Mela Sarhand (Fatehgarh Sahib)", "26-28 Dec"));

        addMonth(december_2016);

        // The cast returns the list object held in target, not a copy, so later addMonth calls on
        // this instance also change the returned list.
        return (ArrayList<JantriMonth>) target;
    }

    /**
     * Kind 6 leaves target null, and addMonth and loadJantriMonths cannot be used then.
     */
    public ListItemHandler(int kind)
    {
        this.kind = kind;
        if (kind != 6) {
            // Each instance gets its own new list, so two handlers do not share months.
            target = new ArrayList<>();
        }
    }

    /**
     * Kind 1: builds one DaoConfig per DAO class on the given database. The resulting map is
     * what ListItemHandler(HashMap) expects.
     */
    public ListItemHandler(SQLiteDatabase database)
    {
        kind = 1;
        // target refers to the same map that is filled below, so the two puts are visible through
        // target.
        HashMap<Class<?>, DaoConfig> configMap = new HashMap<>();
        target = configMap;
        // Each DaoConfig wraps the same SQLiteDatabase in its own StandardDatabase and reads that
        // DAO class's table name and properties by reflection.
        configMap.put(sggsdbDao.class, new DaoConfig(new StandardDatabase(database), sggsdbDao.class));
        configMap.put(sggstransDao.class, new DaoConfig(new StandardDatabase(database), sggstransDao.class));
    }

    /**
     * Kind 2: needs DaoConfig entries under sggsdbDao.class and sggstransDao.class; a missing key
     * passes null to the DaoConfig constructor. New configs are built from the entries and
     * initialised before the DAOs are created. Only the entry DAO is kept, in target.
     */
    public ListItemHandler(HashMap<?, ?> configMap)
    {
        // The incoming map is only read here and is not stored, so target ends up holding the DAO
        // rather than the configs.
        kind = 2;
        HashMap<Class<?>, Object> daoMap = new HashMap<>();
        // The copy constructor gives this handler its own config object, so the identity scope set
        // next changes the copy and not the config held in the map.
        DaoConfig recordConfig = new DaoConfig((DaoConfig) configMap.get(sggsdbDao.class));
        // A Session identity scope makes the DAO cache loaded entities by key, so loading the same
        // key twice through one DAO returns the same object.
        recordConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig entryConfig = new DaoConfig((DaoConfig) configMap.get(sggstransDao.class));
        entryConfig.initIdentityScope(IdentityScopeType.Session);
        // Each DAO is built from its own config copy, so the two keep separate identity scopes.
        sggsdbDao recordDao = new sggsdbDao(recordConfig);
        sggstransDao entryDao = new sggstransDao(entryConfig);
        target = entryDao;
        daoMap.put(Record.class, recordDao);
        daoMap.put(SggsRecord.class, entryDao);
    }
}
