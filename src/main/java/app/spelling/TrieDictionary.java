/*
 * Looks up spelling candidates in a dictionary packed into two byte arrays: a trie of nodes and a
 * content area of zero-terminated words. setTrie and setContent supply the arrays, and initMaps
 * must then read the header before any lookup. lookup turns each character into a one-byte index,
 * walks down the trie along the longest matching prefix, and collectWords gathers the words stored
 * at that node and below it.
 */
package app.spelling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrieDictionary {
	/**
	 * Bytes per child entry: one character index followed by a three-byte little-endian offset.
	 */
	private static int entrySize = 0x4;
	private byte[] trieBytes;
	private byte[] contentBytes;
	private Map indexToChar;
	private Map charToIndex;
	private int startPointer;
	
	
	public TrieDictionary(){
		charToIndex = new LinkedHashMap();
		indexToChar = new LinkedHashMap();
		startPointer =0x0;
	}
	
	/**
	 * A character missing from the table maps to 0, an index initMaps never assigns because it
	 * counts from 1.
	 */
	private byte charIndex(char key){
		if(!charToIndex.containsKey(key)){
			return (byte)0;
		}
		int value = ((Integer)charToIndex.get(key)).intValue();
		return (byte)(value & 0xFF);
	}
	
	/**
	 * A node starts with its child count. When the byte after the count is 0xFF, a three-byte word
	 * pointer follows and the entries start at pos+5; otherwise they start at pos+2. Returns the
	 * matching child's offset, or -1 when no entry matches.
	 */
	private int findOffset(byte key, int pos){
		byte noOfChildren = trieBytes[pos];
		int i, child, nodePointer;
		
		nodePointer = (trieBytes[pos+0x1]&0xFF)==0xFF? pos+0x5 : pos + 0x2;
		
		for(i=0x0; i<noOfChildren; i++){
			byte c = trieBytes[nodePointer + i*entrySize];
			if(c==key){
				// Entry bytes 0x10, 0x02, 0x00 give 0x10 | 0x02<<8 = 528.
				child = ((trieBytes[nodePointer + i*entrySize + 0x1]&0xFF)<<0x0 | (trieBytes[nodePointer + i*entrySize + 0x2]&0xFF)<<0x8 |(trieBytes[nodePointer + i*entrySize + 0x3]&0xFF)<<0x10);
				return child;
			}
		}
		
		return -1;
	}
	
	/**
	 * The root node at startPointer has its entries from startPointer+1 and no word-pointer flag;
	 * returns -1 when no entry matches the key.
	 */
	private int findFirstOffset(byte key){
		byte charIndex = key;
		byte noOfChildren = trieBytes[startPointer];
		int singlePointer = -1;
		for( int i=0; i< noOfChildren; i++){
			if(charIndex == (char)trieBytes[startPointer + i*entrySize+0x1]){//Only second byte is necessary in first letter
				singlePointer  = trieBytes[startPointer + i*entrySize + 0x2]&0xFF | (trieBytes[startPointer + i*entrySize + 0x3]&0xFF)<<0x8 |(trieBytes[startPointer + i*entrySize + 0x4]&0xFF)<<0x10;
				break;
			}
		}
		return singlePointer;
	}
	
	private char charOf(byte e){
		int index = e & 0xFF;
		return (char)indexToChar.get(index);
	}
	
	/**
	 * Maps each content byte back through indexToChar until it reaches a zero byte.
	 */
	public String readString(int pointer){
		StringBuilder sb = new StringBuilder();
		byte w = 0x0;
		while(true){
			w = contentBytes[pointer];
			if(w == 0x0) break;
			sb.append(charOf(w));
			pointer++;
		}
		return sb.toString();
	}
	
	/**
	 * Returns null when the node carries no word pointer.
	 */
	public  String readWord(int pointer){
		int nodePointer = pointer;
		if((trieBytes[nodePointer + 0x1]&0xFF)==0xFF){
			int word = trieBytes[pointer + 0x2]&0xFF | (trieBytes[pointer + 0x3]&0xFF)<<0x8 |(trieBytes[pointer + 0x4]&0xFF)<<0x10;
			return readString(word);
		}
		return null;
	}
	
	/**
	 * For "ab", the root entry for 'a' gives the starting offset, the loop then finds 'b' below
	 * it, and stops once i reaches the word's length. When a later character has no child, the
	 * walk stays at the last matched node, so the candidates are the words under the longest
	 * matched prefix.
	 */
	public WordTrie.Candidates lookup(String word){
		WordTrie.Candidates result = new WordTrie.Candidates();
		result.items = new ArrayList();
		result.count = 0;
		word=word.toLowerCase();
		char[] chars = word.toLowerCase().toCharArray();
    	byte[] indexes = new byte[chars.length];
    	for( int i=0; i<indexes.length; i++ ){
    		indexes[i] = charIndex(chars[i]);
    	}
    	int i=1;
    	int offSet = findFirstOffset(indexes[0]);
    	// The -1 from findFirstOffset means the first character has no root entry, so the result
    	// is an empty list.
    	if(offSet <=0){
    		return result;
    	}
    	boolean found=true;
    	if(word.length()>1){
	    	while(found){
	    		int next = findOffset(indexes[i], offSet);
	    		if(next > 0){
	    			offSet = next;
	    		}else{
	    			found=false;
	    		}
    			i++;
	    		if(word.length() == i){
	    			break;
	    		}
	    	}
    	}
    	collectWords(offSet, result.items);
    	return result;
	}
	
	public void initMaps(){
		// The first four bytes are the root's start pointer, little-endian.
		int startPointer = ((trieBytes[0]&0xFF )<<0x0) | ((trieBytes[1]&0xFF )<<0x8) | ((trieBytes[2]&0xFF )<<0x10) | ((trieBytes[3]&0xFF )<<0x18);
		this.startPointer = startPointer;
		System.out.println("Start Pointer = "+startPointer);
		int j=0;
		// From byte 4 on, the table holds two-byte little-endian characters. A zero low byte ends
		// the table, and the n-th pair gets index n, counting from 1.
		while(true){
			byte firstChar = trieBytes[4+j*2+0];
	        byte secondChar = trieBytes[4+j*2+1];
	        if(firstChar == 0x0){
	        	break;
	        }
	        char key = 0x0;
	        // The mask drops the sign bits that secondChar brings when it is shifted; bytes 0x61,
	        // 0x00 give 'a'.
	        key =  (char)((secondChar<<0x8|firstChar&0xFF) & 0xFFFF);
	        j++;
	        charToIndex.put(key, (j));
	        indexToChar.put((j), key);
		}
	}
    
    public void setTrie(byte[] b){
    	this.trieBytes = b;
    }
    
    public void setContent(byte[] b){
    	this.contentBytes = b;
    }

	/**
	 * Walks depth-first: the node's own word comes first, then each child in entry order. A call
	 * that starts with more than 15 words adds nothing, and the loop over children stops once more
	 * than 10 words are collected, so the list can grow past 10.
	 */
	public List collectWords( int offset, List collector){
		if(collector.size()>15){
			return collector;
		}
		int pointer = offset;
		byte noOfChildren = trieBytes[pointer++];
  	  
	  	//Collect Current Word
	  	if(noOfChildren == 0x0){
	  		String word = readWord(offset);
	  		if(word!=null){
	  			collector.add(word);
	  		}
	  	}else{
	  		String word = readWord(offset);
	  		if(word!=null){
				collector.add(word);
	  		}
	  		//Collect Next word
	  		int nodePointer = (trieBytes[offset+0x1]&0xFF)==0xFF? offset+0x5 : offset + 0x2;
  			for( int i=0; i< noOfChildren;i++){
	  			int pointerAddress = (trieBytes[i*entrySize + nodePointer + 0x1]&0xFF | (trieBytes[i*entrySize + nodePointer + 0x2]&0xFF)<<0x8 |(trieBytes[nodePointer + i*entrySize + 0x3]&0xFF)<<0x10);
	  			collectWords(pointerAddress,  collector);
	  			if(collector.size() >10){
	  				break;
	  			}
	  		}
	  	}
	  	return collector;
	}	
	
	
}
