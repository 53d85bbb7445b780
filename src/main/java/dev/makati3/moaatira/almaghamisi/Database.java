/*
 * Holds the app's hard-coded catalogue as public static arrays plus one display string, so any
 * class can read it directly without creating an instance or loading anything. Nothing is computed
 * here: the data exists once the class is loaded and is shared by every caller. The URL array and
 * the Arabic title array have the same length (27), so one index from 0 to 26 is valid for both.
 * Any entry added to or removed from one of them must be mirrored in the other to keep that true.
 */
package dev.makati3.moaatira.almaghamisi;

/**
 * Has only static fields and no methods, so an instance would carry no state of its own.
 */
public class Database {
    /**
     * Single Arabic display string. Unlike the arrays it is not final, so any class can reassign
     * it, and every later reader sees the new value.
     */
    public static String QARI_NAMES_ARB = "صالح المغامسي";


    /**
     * Remote MP3 URLs, one per entry, with file names numbered 001 to 027 in order. Index i
     * therefore holds file number i+1: index 0 is 001 and index 26 is 027. The host prefix varies
     * between entries while the item path stays the same. Final fixes only the array reference, so
     * code elsewhere can still replace individual entries.
     */
    public static final String[] TAWFEEQ_AS_SAYEGH = new String[]{
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/001_uP_bY_mUSLEm.mp3",
            "https://ia601002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/002_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/003_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/004_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/005_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/006_uP_bY_mUSLEm.mp3",
            "https://ia601002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/007_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/008_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/009_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/010_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/011_uP_bY_mUSLEm.mp3",
            "https://ia601002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/012_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/013_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/014_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/015_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/016_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/017_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/018_uP_bY_mUSLEm.mp3",
            "https://ia601002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/019_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/020_uP_bY_mUSLEm.mp3",
            "https://ia601002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/021_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/022_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/023_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/024_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/025_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/026_uP_bY_mUSLEm.mp3",
            "https://ia801002.us.archive.org/26/items/saleh_____---almaghamsy--mp3-----mqate3---moatherah---mp3/027_uP_bY_mUSLEm.mp3",
    };

    /**
     * Arabic titles, 27 entries, the same count as the URL array. An index valid for one is valid
     * for the other. If either array is edited so the lengths differ, looking up the shorter one
     * with an index taken from the longer will throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] surahNamesArb = new String[]{
            "لماذا لا نستشعر هذه الحقيقة؟",
            "ليلة القدر",
            "وكان يأمر أهله بالصلاة",
            "التوفيق للعمل الصالح",
            "السلامة من النفاق",
            "إلى كل مهموم",
            "حقيقة حسن الظن بالله",
            "صاحب العلم المحروم",
            "طعام أهل الجنة",
            "علاج الرياء",
            "قصة فيروز الديلمي",
            "لذة السجود",
            "من اسباب الستر يوم القيامه",
            "أحب الخلق إلى الله",
            "ادخر لنفسك يُدخر لك",
            "الله نور السموات والأرض",
            "بر الوالدين",
            "ثلاث وصايا عظيمة",
            "خذ وديعتك",
            "سريرتك هي برزخك",
            "عرش بلقيس",
            "قصه الأشعة المقطعية",
            "نداء للشباب",
            "من هدي القرآن",
            "ليس كمثلك شيء",
            "الخسران المبين",
            "نور على نور"
    };

    /**
     * English names of all 114 surahs in order, so index n holds surah n+1 (index 0 is Al-Fatihah,
     * index 113 is An-Nas). Its length and meaning differ from the two arrays above. An index from
     * them (0 to 26) is always in range here, but it does not name the same item.
     */
    public static final String[] surahNamesEng = new String[]{"Al-Fatihah", "Al-Baqarah", "Aal-Imran", "An-Nisa",
            "Al-Ma’idah", "Al-An’am", "Al-A’raf", "Al-Anfal", "At-Taubah", "Yunus", "Hud", "Yusuf",
            "Ar-Ra’d", "Ibrahim ", "Al-Hijr", "An-Nahl", "Al-Isra",
            "Al-Kahf", "Maryam", "Ta-Ha", "Al-Anbiya", "Al-Haj", "Al-Mu’minun", "An-Nur", "Al-Furqan",
            "Ash-Shu’ara", "An-Naml", "Al-Qasas", "Al-Ankabut", "Ar-Rum",
            "Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Al-Fatir", "Ya-Sin", "As-Saffah", "Sad", "Az-Zumar",
            "Ghafar", "Fusilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", "Al-Ahqaf", "Muhammad", "Al-Fat’h",
            "Al-Hujurat", "Qaf", "Adz-Dzariyah", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqi’ah", "Al-Hadid",
            "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah", "As-Saf", "Al-Jum’ah", "Al-Munafiqun", "At-Taghabun", "At-Talaq",
            "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma’arij", "Nuh", "Al-Jinn", "Al-Muzammil", "Al-Mudaththir",
            "Al-Qiyamah", "Al-Insan", "Al-Mursalat", "An-Naba", "An-Nazi’at", "Abasa", "At-Takwir", "Al-Infitar",
            "Al-Mutaffifin", "Al-Inshiqaq", "Al-Buruj", "At-Tariq", "Al-A’la", "Al-Ghashiyah", "Al-Fajr", "Al-Balad",
            "Ash-Shams", "Al-Layl", "Adh-Dhuha", "Al-Inshirah", "At-Tin", "Al-‘Alaq",
            "Al-Qadar", "Al-Bayinah", "Az-Zalzalah", "Al-‘Adiyah", "Al-Qari’ah", "At-Takathur", "Al-‘Asr", "Al-Humazah",
            "Al-Fil", "Quraish", "Al-Ma’un", "Al-Kauthar", "Al-Kafirun", "An-Nasr", "Al-Masad", "Al-Ikhlas", "Al-Falaq",
            "An-Nas"};
}
