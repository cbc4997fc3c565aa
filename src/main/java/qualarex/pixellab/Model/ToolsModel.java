/*
 * Holds one tool's label, which is displayed and also matched in MainActivity.onToolSelected,
 * together with its icon's drawable resource id; both are fixed at construction.
 */
package qualarex.pixellab.Model;

/**
 * One editing tool: the name that is shown and matched on, and its icon's drawable id.
 */
public class ToolsModel {

    private String toolName;
    private int toolImage;

    public ToolsModel(String toolName, int toolImage) {
        this.toolName = toolName;
        this.toolImage = toolImage;
    }

    public String getToolName() {
        return toolName;
    }

    public int getToolImage() {
        return toolImage;
    }
}
