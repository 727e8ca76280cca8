/*
 * Lazily created singleton that loads the edit and delete icons from resources next to this class
 * when it is constructed. Each getter returns a new icon scaled to the requested size.
 */
package images;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Loads the icons shipped beside this class.
 */
public final class ResourceManager {

    private static ResourceManager instance;

    private final ImageIcon editIcon = new ImageIcon(ResourceManager.class.getResource("edit.png"));
    private final ImageIcon deleteIcon = new ImageIcon(ResourceManager.class.getResource("delete.png"));

    private ResourceManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public ImageIcon getEditICO(int width, int height) {
        return scaled(editIcon, width, height);
    }

    public ImageIcon getDeleteICO(int width, int height) {
        return scaled(deleteIcon, width, height);
    }

    private static ImageIcon scaled(ImageIcon icon, int width, int height) {
        // Scales to exactly width by height without keeping the aspect ratio; a 16 by 24 request
        // from a square image comes out stretched.
        return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
