/*
 * Converts romanized words to Devanagari and keeps a per-instance store of learned spellings.
 * transliterate first looks the whole input up in a fixed word bank built from the paired words
 * array. If that misses, it tries to split off a known romanized suffix and join the Devanagari
 * base with a Devanagari suffix. learn and lookup both pass text through mapChars, so spellings
 * that differ only in interchangeable characters share one key in a WordTrie. lookup then returns
 * the spelling stored by the latest matching learn call.
 */
package app.spelling;

import java.util.HashMap;
import java.util.Map;

public class Transliterator2 implements Converter {

    /**
     * Flat list of pairs, Devanagari form first and romanized form second, so its length must stay
     * even for the static initializer to read each words[i+1].
     */
    static String[] words = {
            "कम्प्युटर", "computer",
            "कल्चर", "culture",
            "स्ट्यान्डर्ड", "standerd",
            "सर्ट", "shirt",
            "विन्डो", "window",
            "ट्विटर", "twitter",
            "क्रिकेट", "cricket",
            "टेक्स्ट्", "text",
            "किलोमीटर","kilometre",
            "कम्युनिष्ट", "communist",
            "टेलिभिजन", "television",
            "केमिस्ट्री", "chemistry",
            "डिस्कको", "diskko",
            "एक्टिभिटी", "activity",
            "सफ्टवोयेर", "software",
            "सिस्टम","system",
            "फ्लू","flu",
            "लिनक्स","linux",
            "रिभ्यु","review",

            //MEAL
            "डिनर", "dinner",

            "हाम्रो","hamro",
            "राम्रो","ramro",
            "हामी","hami",

            //WORDS
            "राष्ट्र","rastra",
            "प्रणाली","pranali",
            "लागि", "lagi",
            "प्रेसिडेन्ट", "president",
            "किबोर्ड","keyboard",
            "नोटिस","notice",
            "कफि","coffee",
            "ईन्जिनियर","engineer",
            "फर्म्याट","format",
            "ईंग्लिश","english",
            "ईन्टरनेट","internet",
            "म्यानेज","manage",
            "क्रीम","cream",
            "क्याम्पस", "campus",
            "सीनियर", "senior",
            "नारी", "nari",
            "क्यास", "cash",
            "कम्युनिटी","community",
            "बिस्कुट","biscuit",
            "स्टुडेन्ट","student",
            "बानेश्वर","baneswar",
            "नेट्वोर्क","network",
            "फेस्बुक","facebook",
            "लाईफ","life",
            "लाईभ","live",
            "कोरिएन","korien",
            "गर्मी","garmi",
            "फ्यान","fan",
            "फ्रान्स","france",
            "डलर","dollar",
            "जाभा","java",
            "शुद्ध","shuddha",
            "अमेरिकन","american",
            "ईमर्जेन्सी","emergency",
            "सपिङ्ग","shopping",
            "डाउन","down",
            "अन्लाईन","online",
            "सिक्युरिटी","security",
            "बायोलोजी","biology",
            "गितार","guitar",
            "मेक","make",
            "चीन","chin",
            "टेरोरिज्म्","terrorism",
            "जापान","japan",
            "फुड","food",
            "डिभेलप","develop",
            "दिल्ली","delhi",
            "टोपी","topi",
            "समर","summer",
            "स्टोर","store",
            "ट्रक","truck",
            "ईन्जिनियरिङ","engineering",
            "मीटर","meter",
            "मिडिया","media",
            "डिमोक्रेसी","democracy",
            "युनाईटेड","united",
            "पब्लिक","public",
            "मिरर","mirror",
            "पीडीएफ","pdf",
            "टेबल","table",
            "टेनिस","tennis",
            "इन्पुट","input",
            "लेआउट","layout",
            "चेन्ज","change",
            "अपडेट","update",
            "न्युज","news",
            "एप","app",
            "टिम","team",
            "युनिकोड","unicode",
            "प्रोग्राम","program",
            "स्टप","stop",
            "मोबाईल","mobile",
            "मेन्सन","mention",
            "एनड्रोइड","android",
            "भर्सन","version",
            "टाइप","type",
            "फाइनली","finally",
            "फाइनल","final",
            "फ्राइ","fry",
            "गेस्ट","guest",
            "हाउस","house",
            "डिफल्ट","default",
            "टेस्टिङ्ग","testing",
            "गुगल","google",
            "डाउनलोड","download",
            "कोड","code",
            "स्पिड","speed",
            "एरिया","area",
            "टिभी","tv",
            "बक्सिङ्ग","boxing",
            "बाइक","bike",
            "पुलिस","police",
            "डाक्टर","doctor",
            "रिपोर्ट","report",
            "पार्क","park",
            "अस्ट्रेलिया","australia",
            "ल्यापटप","laptop",
            "मेडिकल","medical",
            "माफिया","mafia",
            "टिएल","tl",
            "ओपीडी","opd",
            "बिबिसी","bbc",
            "पिएचडी","phd",
            "ईमर्जेन्सी","emergency",
            "स्वाद","swad",
            "स्वाद","swaad",
            "मलाई","malai",
            "ठिक","thik",
    };

    /**
     * Shared by all instances and filled once when the class loads; keys are romanized words and
     * values are their Devanagari forms.
     */
    static Map wordMap;
    /**
     * Learned spellings belong to each instance, unlike wordMap; keys are normalized by mapChars
     * and lowercased again by the trie.
     */
    private WordTrie dictionary = new WordTrie();

    /**
     * Only the entries after index 0 of a group are matched; index 0 is the replacement, and a
     * leading 0 makes the group's characters disappear from the normalized text.
     */
    private int charGroups[][] = {
            {2368, 2367},
            {2370, 2369},
            {2311, 2312},
            {0, 2305, 2306, 2381},
            {2360, 2359, 2358},
            {2348, 2357}
    };

    static {
        wordMap =new HashMap();
        // The loop reverses each pair so lookups go from romanized to Devanagari; a romanized key
        // that appears twice keeps its last pair, as with "emergency".
        for(int i=0; i<words.length; i+=2)
            wordMap.put(words[i+1], words[i]);
    }

    /**
     * The two arrays are parallel, so index i of one must match index i of the other; longer
     * compound endings come first so "haruko" is tried before "ko" and "maa" before "ma".
     */
    private static String suffixes[] = { "harukolagi", "haruko", "haruma", "harule", "ko", "lagi", "haru", "maa", "ma", "le" };
    private static String suffixReplacements[] = { "हरुकोलागि", "हरुको", "हरुमा", "हरुले", "को", "लागि", "हरु", "मा", "मा", "ले" };

    /**
     * For example, "hamroharuko" fails "harukolagi" but ends with "haruko", leaving base "hamro",
     * which is in wordMap, so the result is "हाम्रो" followed by "हरुको".
     */
    private String applySuffixRule(String text){
        for(int i = 0; i< suffixes.length; i++){
            if(text.endsWith(suffixes[i])){
                String base = text.substring(0, text.length() - suffixes[i].length());
                // A suffix match with an unknown base doesn't end the search; the loop moves on to
                // shorter suffixes that may leave a known base.
                if(wordMap.containsKey(base))
                    return wordMap.get(base) + suffixReplacements[i];
            }
        }
        // With no usable suffix, the romanized input comes back as it was.
        return text;
    }

    // replaces each interchangeable character by the first of its charGroups entry (dropped when that is 0)
    private String mapChars(String text){
        StringBuilder sb = new StringBuilder(text.length());
        for(char c : text.toCharArray()){
            boolean match = false;
            for(int i=0; i<charGroups.length; i++){
                // Looping down to j > 0 means a group's first value is never matched itself; that
                // character falls through and is appended unchanged.
                for(int j=charGroups[i].length-1; j>0; j--){
                    if(c == charGroups[i][j]){
                        if(charGroups[i][0] != 0)
                            sb.append((char)charGroups[i][0]);
                        match = true;
                        break;
                    }
                }
            }
            // Characters outside every group, including all Latin letters, are copied through.
            if(!match)
                sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public String transliterate(String text){
        // do a cheap word bank lookup
        if(wordMap.containsKey(text)){
            // The cast is needed because wordMap is a raw Map; keys are compared exactly, so
            // "Computer" misses where "computer" hits.
            return (String)wordMap.get(text);
        }
        // Falls back to suffix splitting, which may still return the input unchanged.
        return applySuffixRule(text);
    }

    /**
     * Learning a second text with the same normalized form replaces the value stored for the first
     * one.
     */
    @Override
    public void learn(String text){
        // Normalize the spelling
        String localVal = mapChars(text);
        // store the original text under its normalized form
        dictionary.insert(localVal, text);
    }

    @Override
    public String lookup(String text){
        // Uses the same normalization as learn, so two spellings that differ only within a
        // charGroups entry reach the same trie node.
        String localText = mapChars(text);
        String lookup = dictionary.find(localText);
        // If found, return the learned spelling
        // Otherwise return the input unchanged
        return lookup != null ? lookup : text;
    }
}
