/*
 * Answers spelling lookups by wrapping three trie dictionaries, a conversion model and a fixed
 * correction table behind the Transliterator interface. Each trie needs its load method, which
 * sets the trie bytes, then the content bytes, then builds maps, before lookups against it are
 * meaningful. Candidate and suggestion methods copy one trie lookup into an insertion-ordered set,
 * while getPairCandidates merges candidates for the current word with those keyed by the previous
 * word. Transliteration, completion and learning go to the shared model.
 */
package app.spelling;

import android.util.Log;

import app.spelling.WordTrie.Candidates;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HighFreqWordBasedDict implements Transliterator {

    private TrieDictionary primaryIndex = new TrieDictionary();
    private TrieDictionary secondaryIndex = new TrieDictionary();
    private TrieDictionary phoneticIndex = new TrieDictionary();
    private Converter model = new Transliterator2();

    private WordCorrections wordCorrector = new WordCorrections();
    private ArrayList words = new ArrayList();

    /**
     * Merges two ranked lists by taking chunks_per_list items from a, then as many from b,
     * alternating; once the side whose turn it is runs dry the alternation stops and the rest of
     * a, then the rest of b, are appended. The LinkedHashSet keeps insertion order and drops
     * repeats, so an item in both lists keeps its first, higher position. Example with a=[x,y,z],
     * b=[p] and chunk 1: x, p, y are taken, b is empty at i=3, then z is appended, giving
     * [x,p,y,z].
     */
    private Set interleave(List a, List b, int chunks_per_list) {
        Set  result = new LinkedHashSet(15);// this linked hash set is ordered according to insertion order, priorities will be preserved
        int ai = 0;
        int bi = 0;
        for(int i = 0; i < (a.size()+b.size()); i++) {
            if( (i / chunks_per_list) % 2 == 0) {
                if(ai < a.size()) {
                    result.add(a.get(ai));
                    ai++;
                } else {
                    break;
                }
            } else {
                if(bi < b.size()) {
                    result.add(b.get(bi));
                    bi++;
                } else {
                    break;
                }
            }
        }

        if(ai < a.size()) {
            for(; ai < a.size(); ai++) {
                result.add(a.get(ai));
            }
        }

        if(bi < b.size()) {
            for(; bi < b.size(); bi++) {
                result.add(b.get(bi));
            }
        }

        return result;
    }

    @Override
    public String transliterate(String word) {
        return model.transliterate(word);
    }

    @Override
    public Set getSuggestions(String word) {
        Set words = new LinkedHashSet(15);
        words.addAll(phoneticIndex.lookup(word).items);
        return words;
    }

    @Override
    public String getWordAt(String word) {
        return wordCorrector.correct(word);
    }

    @Override
    public Set getCandidates(String word) {
        Set words = new LinkedHashSet(15);
        words.addAll(primaryIndex.lookup(word).items);
        return words;
    }

    @Override
    public String getCompletion(String word) {
        // Wall-clock time around the model lookup is logged in milliseconds under this class's
        // tag; the result is returned unchanged.
        long started = System.currentTimeMillis();
        String t = model.lookup(word);
        long took = System.currentTimeMillis() - started;
        Log.d("HighFreqWordBasedDict","Took " + took + " milliseconds to auto-correct" );
        return t;
    }

    @Override
    public Set getPairCandidates(String word, String previousWord) {
        // Whichever lookup reports the larger count leads the merged set; on a tie the current
        // word's candidates go first.
        Candidates primaryWordCandidates = primaryIndex.lookup(word);
        Candidates secondaryWordCandidates = secondaryIndex.lookup(previousWord);

        List s1 = primaryWordCandidates.items;
        List s2 = secondaryWordCandidates.items;

        if(secondaryWordCandidates.count > primaryWordCandidates.count) {
            return interleave(s2,s1,1);
        } else {
            return interleave(s1, s2, 1);
        }
    }

    public void loadPrimary(byte[] data, byte[] content) {
        primaryIndex.setTrie(data);
        primaryIndex.setContent(content);
        primaryIndex.initMaps();
    }

    public void loadSecondary(byte[] data, byte[] content) {
        secondaryIndex.setTrie(data);
        secondaryIndex.setContent(content);
        secondaryIndex.initMaps();
    }

    public void loadPhonetic(byte[] data, byte[] content) {
        phoneticIndex.setTrie(data);
        phoneticIndex.setContent(content);
        phoneticIndex.initMaps();
    }

    /**
     * Each line, decoded as UTF-8, is passed to the model's learn in order; any exception is
     * printed and swallowed, so lines read before a failure stay learned.
     */
    public void loadCorrections(InputStream fileData) {
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(fileData, "UTF8"));
            String line = r.readLine();
            while(line != null) {
                model.learn(line);
                line = r.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
