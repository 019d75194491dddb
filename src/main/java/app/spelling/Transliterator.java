/*
 * String-in operations returning either a string or a raw, untyped Set; DictionaryStore exposes
 * its dictionary through this type.
 */
package app.spelling;

import java.util.Set;

public interface Transliterator {
    
    public String transliterate(String text);
    
    public Set getSuggestions(String text);
    
    public Set getPairCandidates(String text, String iconCharacter);
    
    public Set getCandidates(String text);
    
    public String getCompletion(String input);
    
    public String getWordAt(String text);
}
