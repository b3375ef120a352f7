/*
 * Serves two unrelated roles through one untyped delegate field. As a size-change observer it
 * treats delegate as a BaniCurlFragment and switches that fragment's curl view between a two-page
 * and a one-page layout. As a label builder it treats delegate as an ArrayList of BaniLabel, which
 * the add methods create on first use and append to. buildBaniLabels calls those add methods in a
 * fixed order and returns that same list. An instance works only in the role matching what
 * delegate holds, because the other role's cast throws ClassCastException.
 */
package app.overlay;

import com.telretix.sikhworld.curl.CurlView;
import com.telretix.sikhworld.model.BaniLabel;

import java.util.ArrayList;

import curl.SizeChangedObserver;

import ui.bani.BaniCurlFragment;

/** @noinspection ALL */
public final class DelegatingListener implements SizeChangedObserver {

    /**
     * Untyped so one class can hold either a fragment or a label list; each method casts it to the
     * type its role needs, and the label methods replace null with a new list.
     */
    public Object delegate;

    /**
     * For the observer role the object passed in must be a BaniCurlFragment, or onSizeChanged
     * fails on its cast.
     */
    public DelegatingListener(Object obj) {        this.delegate = obj;
    }

    /**
     * For the builder role delegate starts null, so the first add call creates the list.
     */
    public DelegatingListener() {
    }
    @Override
    public void onSizeChanged(int width, int height) {
        // The cast throws ClassCastException if delegate holds the label list; a null delegate
        // passes the cast and fails on the curlView access instead.
        BaniCurlFragment baniCurlFragment = (BaniCurlFragment) this.delegate;
        // Wider than tall shows two pages with 0.01 margins. Square or taller shows one page with
        // no margins.
        if (width > height) {
            baniCurlFragment.curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
            baniCurlFragment.curlView.setMargins(0.01f, 0.01f, 0.01f, 0.01f);
            // Returning here keeps the one-page settings below from overriding the two-page ones:
            // 1920 by 1080 stops here, while 1080 by 1920 falls through.
            return;
        }
        baniCurlFragment.curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
        baniCurlFragment.curlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
    }


    /**
     * Appends one label; an empty tag falls back to the title, so addBaniLabel("Zafarnama", "",
     * "", false) gives Tag "Zafarnama", while a non-empty tag is kept. tag must not be null
     * because equals is called on it, and hasBaniWithVyakhya is always false here.
     */
    public void addBaniLabel(String title, String tag, String audioURL, boolean hasVyakhya) {
        // Creates the list lazily; a non-null delegate that is not an ArrayList throws
        // ClassCastException at this cast, as in the other add methods.
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        baniLabel.Tag = !tag.equals("") ? tag : title;
        baniLabel.audioURL = audioURL;
        baniLabel.hasVyakhya = hasVyakhya;
        baniLabel.hasBaniWithVyakhya = false;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * Appends a label whose tag equals its title, with an empty audio URL and hasVyakhya forced
     * true; only hasBaniWithVyakhya comes from the caller.
     */
    public void addVyakhyaLabel(String title, boolean hasBaniWithVyakhya) {
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        baniLabel.Tag = title;
        baniLabel.audioURL = "";
        baniLabel.hasVyakhya = true;
        baniLabel.hasBaniWithVyakhya = hasBaniWithVyakhya;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * Only the title varies here, while tag and audio URL are fixed; this is the only add method
     * that sets audioOnly.
     */
    public void addSimranLabel(String title) {
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        baniLabel.Tag = "Waheguru Simran";
        baniLabel.audioURL = "https://media-host.example/audio/wahegurusimran.mp3";
        baniLabel.hasVyakhya = false;
        baniLabel.hasBaniWithVyakhya = false;
        baniLabel.audioOnly = true;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * Fills the list held in delegate and returns that list, not a copy. Values 1 and 2 give
     * English tags with audio URLs, and some titles and flags differ between the two values. Any
     * other value gives empty tags, so each tag equals its title, and empty audio URLs. Labels are
     * appended and never cleared: from an empty list one call adds 34 labels for 1 or 2 and 26
     * otherwise, and a second call appends the same labels again.
     */
    public ArrayList buildBaniLabels(int i) {
        // Since i is 1 or 2 inside this branch, every if/else pair below adds exactly one label,
        // so both values give the same 34 entries in the same order.
        if (i == 1 || i == 2) {
            // The simran title is the first choice made by i; later pairs differ in title text, in
            // hasVyakhya, or in both.
            if (i == 1) {
                addSimranLabel("\u0a35\u0a3e\u0a39\u0a3f\u0a17\u0a41\u0a30\u0a42 \u0a38\u0a3f\u0a2e\u0a30\u0a28");
            } else if (i == 2) {
                addSimranLabel("\u0935\u093e\u0939\u0947\u0917\u0941\u0930\u0941 \u0938\u093f\u092e\u0930\u0928");
            }
            addBaniLabel("mUl mMqr swihb", "Mool Mantar Sahib", "https://media-host.example/audio/2.mp3", false);
            addBaniLabel("jpujI swihb", "Japji Sahib", "https://media-host.example/audio/4.mp3", true);
            addBaniLabel("jwpu swihb", "Jaap Sahib", "https://media-host.example/audio/7.mp3", true);
            if (i == 1) {
                addBaniLabel("q\u00cd pRswid sv`Xy", "Tav Prasad Savaiye", "https://media-host.example/audio/16.mp3", true);
            } else {
                addBaniLabel("\u0153v pRswid sv\u203aXy", "Tav Prasad Savaiye", "https://media-host.example/audio/16.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("cOpeI swihb", "Chaupai Sahib", "https://media-host.example/audio/18.mp3", true);
            } else {
                addBaniLabel("bynqI cOpe\u00e9 swihb", "Chaupai Sahib", "https://media-host.example/audio/18.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("An\u03bcdu swihb", "Anand Sahib", "https://media-host.example/audio/11.mp3", true);
            } else {
                addBaniLabel("AnNdu swihb", "Anand Sahib", "https://media-host.example/audio/11.mp3", true);
            }
            addBaniLabel("rhrwis swihb", "Rehraas Sahib", "https://media-host.example/audio/22.mp3", true);
            if (i == 1) {
                // Title and tag match for both values and only hasVyakhya differs, false for 1 and
                // true for 2; Sidh Gosht, the Fareed shaloks and Shalok Sehskritee follow the same
                // flag-only split.
                addBaniLabel("rhrwis swihb dmdmI tkswl", "Rehraas Sahib Damdami Taksal", "https://media-host.example/audio/kirtan/damdamitaksal.mp3", false);
            } else {
                addBaniLabel("rhrwis swihb dmdmI tkswl", "Rehraas Sahib Damdami Taksal", "https://media-host.example/audio/kirtan/damdamitaksal.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("soihlw", "Kirtan Sohila", "https://media-host.example/audio/kirtan/kirtansohila.mp3", true);
            } else {
                addBaniLabel("soihlw swihb", "Kirtan Sohila", "https://media-host.example/audio/kirtan/kirtansohila.mp3", true);
            }
            addBaniLabel("suKmnI swihb", "Sukhmani Sahib", "https://media-host.example/audio/26.mp3", true);
            addBaniLabel("duK BMjnI swihb", "Dukhbhanjini Sahib", "https://media-host.example/audio/33.mp3", true);
            addBaniLabel("slok mhlw 9 ]", "SALOK MAHELLA 9", "https://media-host.example/audio/kirtan/bsr/6.mp3", true);
            addBaniLabel("Awsw dI vwr", "Asa Di vaar", "https://media-host.example/audio/34.mp3", true);
            if (i == 1) {
                addBaniLabel("Sbd hzwry", "Shabad Hazarey", "https://media-host.example/audio/14.mp3", true);
            } else {
                addBaniLabel("Sbd hj\u00e6wry", "Shabad Hazarey", "https://media-host.example/audio/14.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("bwrh mwhw", "Baarah Maahaa", "https://media-host.example/audio/31.mp3", true);
            } else {
                addBaniLabel("bwrh mwhw mWJ", "Baarah Maahaa", "https://media-host.example/audio/31.mp3", true);
            }
            addBaniLabel("AwrqI", "Aarti", "https://media-host.example/audio/36.mp3", false);
            addBaniLabel("Ardws", "Ardas", "https://media-host.example/audio/Ardas.mp3", false);
            if (i == 1) {
                // Here both the title and hasVyakhya change with i, as they also do for Chaubolas.
                addBaniLabel("dKxI EAMkwru", "Dakhani Oankar", "https://media-host.example/audio/kirtan/dakhnionkar.mp3", false);
            } else {
                addBaniLabel("dKxI AoANkw{", "Dakhani Oankar", "https://media-host.example/audio/kirtan/dakhnionkar.mp3", true);
            }
            addBaniLabel("bwrh mwhw quKwrI", "Baarah Maahaa Tukhari", "https://media-host.example/audio/35.mp3", false);
            addBaniLabel("bwxI lwvW ", "Lavan", "https://media-host.example/audio/32.mp3", true);
            if (i == 1) {
                addBaniLabel("Akwl ausqq", "Akal Ustat", "https://media-host.example/audio/38.mp3", true);
            } else if (i == 2) {
                addBaniLabel("Akwl asqq", "Akal Ustat", "https://media-host.example/audio/38.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("isD gosit", "Sidh Gosht", "https://media-host.example/audio/kirtan/sidgost.mp3", false);
            } else if (i == 2) {
                addBaniLabel("isD gosit", "Sidh Gosht", "https://media-host.example/audio/kirtan/sidgost.mp3", true);
            }
            addBaniLabel("jPrnwmwh", "Zafarnama", "https://media-host.example/audio/zafarnama.mp3", true);
            if (i == 1) {
                addBaniLabel("SsqR nwm mwlw", "Shastra Naam Mala", "https://media-host.example/audio/kirtan/snaammala.mp3", false);
            } else {
                addBaniLabel("SsZ nwm mwlw", "Shastra Naam Mala", "https://media-host.example/audio/kirtan/snaammala.mp3", false);
            }
            addBaniLabel("cMfI dI vwr", "Chandi Di Vaar", "https://media-host.example/audio/chandidivaar.mp3", true);
            if (i == 1) {
                addBaniLabel("slok Bgq PrId jI dy", "Shaloks of Shaykh Fareed Jee", "https://media-host.example/audio/kirtan/gqs/2.mp3", false);
            } else if (i == 2) {
                addBaniLabel("slok Bgq PrId jI dy", "Shaloks of Shaykh Fareed Jee", "https://media-host.example/audio/kirtan/gqs/2.mp3", true);
            }
            addBaniLabel("slok Bgq kbIr jI dy", "Shaloks of Bhagat Kabir Jee", "https://media-host.example/audio/kirtan/gqs/3.mp3", true);
            addBaniLabel("Punhy mhlw 5", "Phuney Mahalla 5", "https://media-host.example/audio/kirtan/funhe.mp3", true);
            if (i == 1) {
                addBaniLabel("cauboly mhlw 5", "Chaubolas Mahalla 5", "https://media-host.example/audio/kirtan/chaubole.mp3", false);
            } else if (i == 2) {
                addBaniLabel("Caboly mhlw 5", "Chaubolas Mahalla 5", "https://media-host.example/audio/kirtan/chaubole.mp3", true);
            }
            // This pair and the next test i == 2 first, so i == 1 takes the else branch; still one
            // label is added either way.
            if (i == 2) {
                addBaniLabel("bsNq kI vwr mhlw 5", "Basant Ki Var mahala 5 bani", "https://media-host.example/audio/kirtan/basantvaar.mp3", false);
            } else {
                addBaniLabel("bsMq kI vwr mhlu 5", "Basant Ki Var mahala 5 bani", "https://media-host.example/audio/kirtan/basantvaar.mp3", false);
            }
            if (i == 2) {
                addBaniLabel("bicZ nwtk", "Bachitra Natak", "https://media-host.example/audio/kirtan/bnatak.mp3", false);
            } else {
                addBaniLabel("bicqR nwtk", "Bachitra Natak", "https://media-host.example/audio/kirtan/bnatak.mp3", false);
            }
            // Kuchajee and Shalok Sehskritee get empty audio URLs even in this branch, unlike
            // every other entry in it.
            addBaniLabel("kucjI", "Kuchajee", "", true);
            if (i == 1) {
                addBaniLabel("slok shsikRqI", "Shalok Sehskritee", "", false);
            } else if (i == 2) {
                addBaniLabel("slok shsikRqI", "Shalok Sehskritee", "", true);
            }
            // Later add calls on this instance also change the list returned here, since it is the
            // delegate itself.
            return (ArrayList) this.delegate;
        }
        // In this branch the simran label gets an English title, and because every addBaniLabel
        // call below passes an empty tag, each of those labels uses its title as tag.
        addSimranLabel("Waheguru Simran");
        addBaniLabel("Mool Mantar Sahib", "", "", false);
        // Labels added through addVyakhyaLabel always get hasVyakhya true, and the second argument
        // sets hasBaniWithVyakhya; addBaniLabel entries such as Tav Prasad Savaiye may also pass
        // true for hasVyakhya but keep hasBaniWithVyakhya false.
        addVyakhyaLabel("Japji Sahib", true);
        addVyakhyaLabel("Jaap Sahib", false);
        addBaniLabel("Tav Prasad Savaiye", "", "", true);
        addVyakhyaLabel("Chaupai Sahib", true);
        addVyakhyaLabel("Anand Sahib", false);
        addVyakhyaLabel("Rehraas Sahib", true);
        addVyakhyaLabel("Kirtan Sohila", true);
        addVyakhyaLabel("Sukhmani Sahib", true);
        addBaniLabel("Dukhbhanjini Sahib", "", "", false);
        addBaniLabel("Asa Di vaar", "", "", true);
        addBaniLabel("Shabad Hazarey", "", "", true);
        addBaniLabel("Baarah Maahaa", "", "", true);
        addBaniLabel("Sidh Gosht", "", "", false);
        addBaniLabel("Zafarnama", "", "", false);
        addBaniLabel("Shastra Naam Mala", "", "", false);
        addBaniLabel("Chandi Di Vaar", "", "", false);
        addBaniLabel("Shaloks of Shaykh Fareed Jee", "", "", false);
        addBaniLabel("Shaloks of Bhagat Kabir Jee", "", "", false);
        //Phunhe
        addBaniLabel("Phuney Mahalla 5", "", "", true);
        //Chaubholas
        addBaniLabel("Chaubolas Mahalla 5", "", "", true);
        //Basant ki Var
        addVyakhyaLabel("Basant Ki Var mahala 5 bani", false);
        //Bachitra Natak
        addVyakhyaLabel("Bachitra Natak", false);
        //Kuchajee
        addVyakhyaLabel("Kuchajee", false);
        //Shalok Sehskritee
        addVyakhyaLabel("Shalok Sehskritee", false);
        // Same list object as in the other branch; with a fresh instance this holds 26 labels.
        return (ArrayList) this.delegate;
    }

}
