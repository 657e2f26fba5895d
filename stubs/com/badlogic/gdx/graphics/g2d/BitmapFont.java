/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses a BMFont text file: the line height, the page image and each glyph's advance. Text is
 * measured from the advances; a character the font lacks takes no room.
 */
public class BitmapFont {
    private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
    private float lineHeight;
    private float scaleX = 1, scaleY = 1;

    public BitmapFont(FileHandle fontFile, boolean flip) {
        Texture page = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                Map<String, String> values = new HashMap<String, String>();
                String[] words = line.trim().split("\\s+");
                for (String word : words) {
                    int eq = word.indexOf('=');
                    if (eq > 0)
                        values.put(word.substring(0, eq), word.substring(eq + 1).replace("\"", ""));
                }
                if (words[0].equals("common")) {
                    lineHeight = Integer.parseInt(values.get("lineHeight"));
                } else if (words[0].equals("page")) {
                    // The page image is loaded only to check that it exists, so no glyph images
                    // are kept and drawn text is recorded only as a string.
                    page = new Texture(fontFile.sibling(values.get("file")));
                } else if (words[0].equals("char")) {
                    advances.put(Integer.parseInt(values.get("id")), Integer.parseInt(values.get("xadvance")));
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error loading font file: " + fontFile, e);
        }
        if (page == null)
            throw new RuntimeException("Font has no page: " + fontFile);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public TextBounds getBounds(CharSequence str) {
        TextBounds bounds = new TextBounds();
        for (int i = 0; i < str.length(); i++) {
            Integer advance = advances.get((int) str.charAt(i));
            if (advance != null)
                bounds.width += advance * scaleX;
        }
        bounds.height = lineHeight * scaleY;
        return bounds;
    }

    /** y is the top of the text. */
    public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
        batch.drawText(str, x, y);
        return getBounds(str);
    }

    /**
     * This does nothing, unlike libGDX, where the font disposes the page texture it loaded.
     */
    public void dispose() {
    }

    public static class TextBounds {
        public float width, height;
    }
}
