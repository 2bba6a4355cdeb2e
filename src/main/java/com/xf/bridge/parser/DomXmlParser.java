/*
 * Reads an XML config file from the OBB expansion file or the APK assets, parsing it once in the
 * constructor as plain XML and, if that fails, as Base64-encoded XML. Three public methods read
 * the stored root: parseModules builds nested maps keyed by name attribute or tag, parseCommons
 * maps the first common element's child tags to their text, and parsePayments returns the item
 * elements under the first payments element.
 */
package com.xf.bridge.parser;

import android.support.v4.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.tool.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//使用Dom方式解析xml，达到保持原树状结构的目的

public class DomXmlParser {
    private String filePath = "";

    /**
     * This is null when both parse attempts fail, and every later lookup starts from it.
     */
    private Element rootElement = null;
    public DomXmlParser(String filePath){
        this.filePath = filePath;

        this.rootElement = getXmlRootElement();
    }

    private InputStream XFPluginConfigReader() throws IOException {
        InputStream inputStream = null;
        // When Cocos2dxHelper reports an OBB file, the path is looked up inside it and the assets
        // folder is not consulted.
        if (Cocos2dxHelper.getObbFile() != null){
            inputStream = Cocos2dxHelper.getObbFile().getInputStream(this.filePath);
        }else{
            inputStream = ActivityTool.getAssetManager().open(this.filePath);
        }
        return inputStream;
    }
    private Element getXmlRootElement(){
        Element rootElement = null;

        //先按明文xml解析，失败后按base64编码的xml解析
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        // Any exception in the plain attempt is printed and swallowed, leaving rootElement null so
        // that the Base64 attempt runs.
        try (InputStream inputStream = XFPluginConfigReader()) {
            DocumentBuilder domBuilder = domFactory.newDocumentBuilder();
            Document document = domBuilder.parse(inputStream);
            rootElement = document.getDocumentElement();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        if(rootElement == null){
            // The file is opened again because the first stream was consumed; try-with-resources
            // closes each stream.
            try (InputStream inputStream = XFPluginConfigReader()) {
                DocumentBuilder domBuilder = domFactory.newDocumentBuilder();
                // The whole file is Base64-decoded, turned into a String with the platform default
                // charset, and turned back into bytes for the DOM parser. This attempt catches
                // only the three checked exceptions listed, so an IllegalArgumentException from
                // decoding is not handled here.
                String str = new String(Base64.decode(Utils.InputStreamToByte(inputStream), Base64.DEFAULT));
                InputStream in = new ByteArrayInputStream(str.getBytes());
                Document document = domBuilder.parse(in);

                rootElement = document.getDocumentElement();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }

        return rootElement;
    }

    /**
     * 类方法：将过滤getElementsByTagName使用过程中出现的xml注释类的节点
     */
    private ArrayList filterElementNodeFromNodeList(NodeList nodeList){
        ArrayList<Element> elementList = new ArrayList<>();
        int len = nodeList.getLength();

        for(int i = 0; i < len; i++){
            Node singleNode = nodeList.item(i);
            // Only element nodes are kept, in document order; text, whitespace and comment nodes
            // are dropped.
            if(singleNode.getNodeType() == Node.ELEMENT_NODE){
                elementList.add((Element) singleNode);
            }
        }
        return elementList;
    }

    /**
     * 传入点节点和要获取子节点的东西，获取一个arrayList<Element>
     */
    private ArrayList getChildElementNodes(Element element, String tagName){
        // A null element, as after a failed parse, returns null instead of an empty list.
        if(element==null){
            Log.d("BridgeEntry","...element is null...");
            return null;
        }
        // getElementsByTagName matches all descendants, not just direct children, so for
        // <a><b><item/></b></a> a search from a for item still finds it.
        NodeList nodelist = element.getElementsByTagName( tagName );
        return filterElementNodeFromNodeList(nodelist);
    }

    protected ArrayList getElementNodesFromRoot(String tagName){
        return getChildElementNodes(this.rootElement, tagName);
    }

    private ArrayMap getElementChildNodesKV(Element element){
        // Only direct element children are used, each tag mapped to its full text content; a
        // repeated tag keeps the last value, so <common><k>1</k><k>2</k></common> gives {k=2}.
        ArrayList<Element> childList = filterElementNodeFromNodeList(element.getChildNodes());
        ArrayMap arrayMap = new ArrayMap();
        for(Element child : childList){
            String key = child.getTagName();
            String value = child.getTextContent();

            arrayMap.put(key,value);
        }
        return arrayMap;
    }

    /**
     * 定义递归函数说明：该递归函数为后序遍历(因需取内容在叶子结点上）,采用执行逐层递归
     * key优先取name属性，否则取标签名；同一层级内key重名时后者覆盖前者
     * **/
    private ArrayMap NodeRecursion(ArrayList<Element> elementArrayList){
        ArrayMap arrayMap = new ArrayMap();
        for(Element element:elementArrayList){
            String key = null;

            if(element.hasAttribute("name")){
                key=element.getAttribute("name");
            }else{
                key = element.getTagName();
            }

            // An element with no child nodes at all, such as <x/>, enters neither branch and is
            // left out of the map.
            boolean hasChildNodes = element.hasChildNodes();

            if(hasChildNodes){
                ArrayList childList = filterElementNodeFromNodeList(element.getChildNodes());
                int nLength = childList.size();
                //递归的结束条件，当该节点无元素子节点的时候，直接取文本值，作为叶子节点
                if(nLength == 0){
                    String value = element.getTextContent();
                    arrayMap.put(key, value);
                }else{
                    // For example, <module name="Pay"><appId>7</appId></module> yields
                    // {Pay={appId=7}}.
                    ArrayMap childArrayMap = NodeRecursion(childList);
                    arrayMap.put(key, childArrayMap);
                }
            }
        }

        return arrayMap;
    }

    /**
     * 按照节点名递归分析节点信息
     */
    private ArrayMap nodeRecursionByNodeName(String nodeName){
        // Because matching covers all descendants, a module element nested inside another module
        // appears both inside its parent's map and as its own top-level entry. A null root makes
        // the list null, and the loop then throws NullPointerException.
        return NodeRecursion(getElementNodesFromRoot(nodeName));
    }

    //取相同元素的子标签
    private ArrayList<Element> sameTagNameChildListInElement(String elementName, String tagName){
        ArrayList<Element> elementArrayList = getElementNodesFromRoot(elementName);
        // Only the first matching element is used; get(0) throws IndexOutOfBoundsException when
        // none exists.
        Element element = elementArrayList.get(0);

        return getChildElementNodes(element,tagName);
    }

    //public
    public ArrayMap parseCommons(){
        ArrayList<Element> elementArrayList = getElementNodesFromRoot("common");
        // The same rule applies to common: the first match is used, and an absent element makes
        // get(0) throw.
        Element common =  elementArrayList.get(0);
        return getElementChildNodesKV(common);
    }
    public ArrayMap parseModules(){
        return nodeRecursionByNodeName("module");
    }

    public ArrayList<Element> parsePayments(){
        return sameTagNameChildListInElement("payments","item");
    }
}
