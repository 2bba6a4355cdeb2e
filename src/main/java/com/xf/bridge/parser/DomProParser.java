package com.xf.bridge.parser;

import org.w3c.dom.Element;

import java.util.ArrayList;

/**
 * Reads values out of an XML file, found as DomXmlParser finds PluginConfig.xml.
 */
public class DomProParser extends DomXmlParser {
    public DomProParser(String filePath) {
        super(filePath);
    }

    /**
     * The text of the first &lt;key&gt; element, or null when there is none.
     */
    public String getArg(String key) {
        ArrayList<Element> elements = getElementNodesFromRoot(key);
        return elements.isEmpty() ? null : elements.get(0).getTextContent();
    }
}
