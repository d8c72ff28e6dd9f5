/*
 * Stores a table of strings loaded from a binary stream and provides static helpers that break
 * text into display lines by the widths GCanvas.font reports. The constructor fills strs, which
 * getString and setString index and dispose clears. splitLines and splitLinesBD return per-line
 * char counts, while splitString returns the pieces.
 */
package com.dralatec.zmlpub;

import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class Text {
		private String[] strs;
    	public int lines, maxLength;
    	public static Vector v = null;
		/**
		 * Stream order: unsigned short count, one unsigned byte length per string, int byte count,
		 * then the UTF-8 bytes of all strings end to end.
		 */
		public Text(DataInputStream dis) throws Exception{		
			lines = dis.readUnsignedShort();
			int[] offset = new int[lines + 1];
			for (int l = 1; l <= lines; l++) {
				// Offsets are running char totals.
				offset[l] = offset[l - 1] + dis.readUnsignedByte();

			}
			int bytes = dis.readInt();
			byte[] strbytes = new byte[bytes];
			dis.readFully(strbytes, 0, bytes);
			String strbuf = "";
			try {
				strbuf = new String(strbytes, 0, bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			} catch (java.lang.Exception e) {
			}
			strs = new String[lines];
			for (int s = 0; s < lines; s++) {
				// Lengths 3 and 2 give offset {0,3,5}, so the strings are chars 0-3 and 3-5 of the
				// decoded block.
				strs[s] = strbuf.substring(offset[s], offset[s + 1]);				
			}
			offset = null;
			strbytes = null;
		}
		public void dispose(){
			for (int s = 0; s < lines; s++)
				strs[s] = null;
			strs = null;
		}
		public String getString(int s){
			if (s >= 0 && s < lines)
				return strs[s];
			// Out-of-range indexes yield an empty string; setString ignores them.
			return "";
		}
		public void setString(int s, String newstr){
			if (s >= 0 && s < lines)
				strs[s] = newstr;
		}

		/**
		 * Element 0 of the result is the line count and elements 1..count hold each line's char
		 * count; nc grows until nc+1 chars from sc exceed LinesWidth, so the line keeps nc.
		 */
		public static byte[] splitLines(String str, int LinesWidth, int minCharsPerLine) {
			int tl = str.length() ;
			int sc = 0;
			int nc = minCharsPerLine;
			int lines=0;
			byte[] charsperline = new byte[tl/minCharsPerLine+2];
				while (tl > sc + nc) {
				if (GCanvas.font.substringWidth(str, sc, nc+1) > LinesWidth) {
					lines++;
					charsperline[lines] = (byte) nc;
					sc += nc;

					nc = minCharsPerLine;
				} else {
					nc++;
				}
			}
			// Five chars of width 10 with LinesWidth 25 and minCharsPerLine 1 give {3,2,2,1}.
			lines++;
			charsperline[lines] = (byte) (tl - sc);
			charsperline[0] = (byte) lines;
			return charsperline;
		}
    	public static String[] splitString(String str, char separ, int width)
        {

            // Breaks at separ or newline, dropping that char, and also before any char that pushes
            // the running width past width, which then starts the next piece.
            int preIndex=0,curIndex=0,curWidth=0;
            int strCount = str.length();
            if(v==null)
            v = new Vector();
            v.removeAllElements();
            while(curIndex<strCount)
            {

                char c = str.charAt(curIndex);
                curWidth += GCanvas.font.charWidth(c);
                if(c==separ || c=='\n')
                {
                    v.addElement(str.substring(preIndex,curIndex)); 
                    curWidth = 0;
                    preIndex = ++curIndex;
                }
                else
                {
                    if(curWidth>width)
                    {
                        v.addElement(str.substring(preIndex,curIndex)); 
                        curWidth = GCanvas.font.charWidth(c);
                        preIndex = curIndex++;
                    }
                	else
                    {
                        ++curIndex;
                    }
                }
            }
            // A string ending in separ therefore yields a trailing empty piece.
            v.addElement(str.substring(preIndex,curIndex));
            int size= v.size();
            String[] divStr = new String[size];
            for(int i=0;i<size;i++)
                divStr[i]=(String)v.elementAt(i);
            v.removeAllElements();
            v=null;
            return divStr;        
        }
		
		
		private static String strBiaoDian=".,;。，；？！?!、)]}>）'`”";
		public static byte[] splitLinesBD(String str, int LinesWidth, int minCharsPerLine) {
			int tl = str.length() ;
			int sc = 0;
			int nc = minCharsPerLine;
			int lines=0;
			byte[] charsperline = new byte[tl/minCharsPerLine+2];
				while (tl > sc + nc) {
				if (GCanvas.font.substringWidth(str, sc, nc+1) > LinesWidth) {
					// A strBiaoDian punctuation char that would start the next line stays on this
					// one.
					if (sc + nc < tl&& strBiaoDian.indexOf(str.charAt(sc + nc)) >= 0) 
					{
						nc++;
					}
					lines++;
					charsperline[lines] = (byte) nc;
					sc += nc;

					nc = minCharsPerLine;
				} else {
					nc++;
				}
			}
				// Unlike splitLines, an empty remainder adds no line.
				if(tl - sc!=0)
				{
					lines++;
					charsperline[lines] = (byte) (tl - sc);
				}
			charsperline[0] = (byte) lines;

			return charsperline;
		}
		/**
		 * Uses the platform default charset; any exception yields an empty string.
		 */
		public static String ByteToString(byte[] src,int off,int len)
		{
			String str="";
			try {
				str=new String(src,off,len);
			} catch (Exception e) {
			}
			return str;
		}
		public static String ByteToString(byte[] src)
		{
			String str="";
			try {
				str=new String(src,0,src.length);
			} catch (Exception e) {
			}
			return str;
		}
	}
