/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a .pack file: a blank line, then a page's image file and its settings, then its regions,
 * each a name followed by indented settings (xy and size are read).
 */
public class TextureAtlas {
    private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

    public TextureAtlas(FileHandle packFile) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), "UTF-8"));
            Texture page = null;
            AtlasRegion region = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    page = null;
                } else if (page == null) {
                    page = new Texture(packFile.sibling(line.trim()));
                    region = null;
                } else if (Character.isWhitespace(line.charAt(0))) {
                    String[] entry = line.trim().split(":");
                    String[] values = entry[1].split(",");
                    if (region != null && entry[0].equals("xy")) {
                        region.x = Integer.parseInt(values[0].trim());
                        region.y = Integer.parseInt(values[1].trim());
                    } else if (region != null && entry[0].equals("size")) {
                        region.width = Integer.parseInt(values[0].trim());
                        region.height = Integer.parseInt(values[1].trim());
                    }
                } else if (!line.contains(":")) {
                    region = new AtlasRegion(page, line.trim());
                    regions.add(region);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error reading pack file: " + packFile, e);
        }
    }

    /** Null when the atlas has no region of that name. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions)
            if (region.name.equals(name))
                return region;
        return null;
    }

    public static class AtlasRegion extends TextureRegion {
        public String name;

        public AtlasRegion(Texture texture, String name) {
            super(texture, 0, 0, 0, 0);
            this.name = name;
        }
    }
}
