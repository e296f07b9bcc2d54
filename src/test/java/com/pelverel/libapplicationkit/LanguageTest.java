/*
 * Exercises the choice of game language. At start the language list is read from a config, and a
 * config written under the external files dir takes precedence over the bundled one. The default
 * Locale is matched against each entry's prefixes, and the chosen package and header are saved in
 * shared preferences as languageIndex and title. The choice is then reported, which logs it under
 * SnailUtil and BillingService. The picker dialog offers the same list and, on a tap, saves the
 * choice, closes and tells the engine; IniReader, which parses these configs, is also tested
 * directly.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelverel.libapplicationkitoversea.SnailAnySDKKitOversea;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static com.pelverel.jyzjyd.GameTestSupport.awaitEngine;
import static com.pelverel.jyzjyd.GameTestSupport.logs;
import static com.pelverel.jyzjyd.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static final Locale DEVICE = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(DEVICE);
    }

    private static String saved(String key) {
        return SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * Wipes the saved choice and the logs, so one test can start the game again under another
     * locale and see only that start's output.
     */
    private static void clearSaved() {
        RuntimeEnvironment.getApplication().getSharedPreferences("snail_game_settings", 0).edit().clear().commit();
        ShadowLog.clear();
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /**
     * Builds one language entry in the shape getListValues returns: language_prefix holds
     * comma-separated locale codes, and the header is derived from the package so tests can tell
     * which entry set title.
     */
    private static HashMap<String, String> entry(String prefix, String language) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("language_prefix", prefix);
        entry.put("language_package", language);
        entry.put("language_header", "header " + language);
        return entry;
    }

    @Test
    public void startChoosesTheDeviceLanguageFromConfig() throws Exception {
        Locale.setDefault(new Locale("zh", "CN"));
        startGame();
        // The bundled config yields eight entries.
        assertEquals(8, PlatFromDefine.getLocalLanguages().size());
        assertEquals("chineses", saved("languageIndex"));
        assertEquals("选择简体中文作为游戏语言", saved("title"));
        assertTrue(logs("SnailUtil").contains("setSelectedLanguage(zh_CN)"));
        assertTrue(logs("BillingService").contains("setLanguage(CHINESE_SIMPLIFIED)"));

        clearSaved();
        Locale.setDefault(new Locale("ru", "RU"));
        startGame();
        assertEquals("russian", saved("languageIndex"));
        assertTrue(logs("SnailUtil").contains("setSelectedLanguage(ru)"));
        assertTrue(logs("BillingService").contains("setVersion(GOOGLE_RUSSIA)"));

        clearSaved();
        Locale.setDefault(new Locale("ja", "JP"));
        startGame();
        // No entry matches Japanese and nothing was saved yet, so the choice falls back to
        // english.
        assertEquals("english", saved("languageIndex"));
        assertTrue(logs("SnailUtil").contains("setSelectedLanguage(en)"));
        assertTrue(logs("BillingService").contains("setLanguage(ENGLISH)"));
    }

    @Test
    public void configWrittenByTheGameWinsOverTheBundledOne() throws Exception {
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The single entry has prefix en, so the list shrinks to one; the logged code de follows
        // the package german, not the prefix.
        write(new File(files, "config.ini"), "[system]\ncount=1\nlanguage_prefix_1=en\n"
                + "language_package_1=german\nlanguage_header_1=Sprache\nlanguage_name_1=Deutsch\n");
        startGame();
        assertEquals(1, PlatFromDefine.getLocalLanguages().size());
        assertEquals("german", saved("languageIndex"));
        assertTrue(logs("SnailUtil").contains("setSelectedLanguage(de)"));
    }

    @Test
    public void pickerSavesTheTappedLanguageAndTellsTheGame() throws Exception {
        startGame();
        SnailAnySDKKitOversea.callPopLanguageSelectView();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker's content view holds one layout: its first child is the header, and its
        // second is the grid, placed below the header by id.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TextView header = (TextView) layout.getChildAt(0);
        GridView grid = (GridView) layout.getChildAt(1);
        assertEquals("Select English as game language", header.getText().toString());
        assertEquals(com.ralvavik.swordofshadow.R.id.head_id, header.getId());
        assertEquals(header.getId(), ((RelativeLayout.LayoutParams) grid.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Русский", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());

        // Taps position 3 (id 3), the Russian entry checked above.
        grid.performItemClick(null, 3, 3);
        assertEquals("russian", saved("languageIndex"));
        assertEquals("Выберите русский как язык игры", saved("title"));
        assertFalse(picker.isShowing());
        // The engine hears of the choice on the GL thread, so this polls instead of asserting at
        // once.
        awaitEngine("OnLanguageSelectValue(1)");
        assertEquals("russian", SnailAnySDKKitOversea.callGetLanguageSelectValue());

        clearSaved();
        // With nothing saved, the read falls back to chineses.
        assertEquals("chineses", SnailAnySDKKitOversea.callGetLanguageSelectValue());
    }

    @Test
    public void fullLocaleMatchesBeforeBareLanguageAndFirstMatchWins() throws Exception {
        Activity activity = startGame();
        Locale.setDefault(new Locale("zh", "TW"));
        // Under zh_TW, the entry listing "xx,zh_TW" is picked over the later bare "zh" entry,
        // since any prefix in an entry's list may match.
        SnailLanguage.getLocal(activity, List.of(entry("en", "english"), entry("xx,zh_TW", "chineset"), entry("zh", "chineses")));
        assertEquals("chineset", saved("languageIndex"));
        assertEquals("header chineset", saved("title"));
        // Here the first entry wins through bare "zh" even though a later entry names zh_TW
        // exactly, so entry order decides before exactness.
        SnailLanguage.getLocal(activity, List.of(entry("zh,zh_CN", "chineses"), entry("zh_TW", "chineset")));
        assertEquals("chineses", saved("languageIndex"));
    }

    @Test
    public void unmatchedLocaleKeepsAnEarlierChoiceAndBrokenEntryResetsToEnglish() throws Exception {
        Activity activity = startGame();
        Locale.setDefault(new Locale("ja", "JP"));
        SharedPrefsUtil.putValue(activity, "languageIndex", "german");
        // No entry matches ja_JP, so the german choice saved earlier stays.
        SnailLanguage.getLocal(activity, List.of(entry("en", "english")));
        assertEquals("german", saved("languageIndex"));

        // An entry with neither prefix nor package resets the choice to english and its header.
        SnailLanguage.getLocal(activity, List.of(new HashMap<String, String>()));
        assertEquals("english", saved("languageIndex"));
        assertEquals("Select English as game language", saved("title"));
    }

    @Test
    public void iniReaderSkipsCommentsAndGivesNullForWhatIsMissing() throws Exception {
        File ini = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test.ini");
        // Lines starting with a semicolon or hash are comments, spaces around the first "=" are
        // trimmed, and later "=" signs stay in the value, as "a=b" shows.
        write(ini, "; comment\n# another = comment\n[system]\ncount = 2\nname_1 = a=b\nname_2=c\n[other]\nkey=v\n");
        IniReader reader = new IniReader(RuntimeEnvironment.getApplication(), ini.getPath(), false);
        assertEquals("2", reader.getValue("system", "count"));
        assertEquals("v", reader.getValue("other", "key"));
        assertNull(reader.getValue("system", "key"));
        assertNull(reader.getValue("missing", "count"));
        assertNull(reader.getValue("system", "# another"));
        // Reads name_1 and name_2 from [system] into two maps, each keyed by the name without its
        // numeric suffix.
        List<HashMap<String, String>> list = reader.getListValues("system", 2);
        assertEquals("a=b", list.get(0).get("name"));
        assertEquals("c", list.get(1).get("name"));
        // A missing file yields null values rather than an exception.
        assertNull(new IniReader(RuntimeEnvironment.getApplication(), ini.getPath() + ".none", false).getValue("system", "count"));
    }
}
