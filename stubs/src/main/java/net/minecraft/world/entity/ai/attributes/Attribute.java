// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real class): a named attribute with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }
}
