/*
 * Holds one parsed DOM document of password entries and edits it in memory. parseXml loads the
 * document, appendPassword and deletePassword change password elements under the root,
 * getPasswords turns those elements into PasswordEntry objects, and toXmlString serializes the
 * whole tree. parseXml must succeed before the other methods are used, because they all read the
 * document field. Each password element keeps its data in the name, pwdvalue, userid and notes
 * attributes, plus an optional encrypted flag.
 */
package app.vault.store;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import model.PasswordEntry;

public class VaultXmlHandler {
    private Document document;
    /**
     * Null until appendPassword fails; no other method assigns it.
     */
    private String lastError;

    public VaultXmlHandler() {
    }

    /**
     * Uses an identity Transformer with default output settings and returns null if the transform
     * fails.
     */
    public String serializeNode(Node n) {
        DOMSource domSource = new DOMSource(n);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer;
        try {
            transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.getBuffer().toString();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Rejects a name already used by any password element in the document; for example, adding
     * bank twice fails the second time with the duplicate message. A new element is appended as
     * the last child of the root. A false isEncrypted adds no flag at all.
     */
    public boolean appendPassword(String password, String pwdname, String userid, String notes, boolean isEncrypted) {

        Log.i("INFO-VV", "Adding new password");
        Document doc = document;
        // Get the root element
        NodeList nl;
        try {
            Element r = doc.getDocumentElement();
            Log.i("INFO-VV", "Passwords ID: " + r.getAttribute("id"));

            nl = doc.getElementsByTagName("password");
            int j;
            for (j = 0; j < nl.getLength(); j++) {
                Element singleP = (Element) nl.item(j);
                if (singleP.getAttribute("name").equals(pwdname)) {
                    lastError = "This password name already exists";
                    return false;
                }
            }

            // In case everything is ok then

            // let us add a single element
            Element newpassword = doc.createElement("password");
            Log.i("INFO-VV", "Setting Attributes");
            newpassword.setAttribute("pwdvalue", password);

            newpassword.setAttribute("name", pwdname);
            newpassword.setAttribute("userid", userid);
            newpassword.setAttribute("notes", notes);
            if (isEncrypted) {
                newpassword.setAttribute("encrypted", "true");
            }
            Log.i("INFO-VV", "Appending element");
            r.appendChild(newpassword);
        } catch (Exception e) {
            Log.e("ERROR-VV", e.getMessage());
            lastError = e.getMessage();
            return false;
        }

        return true;
    }

    public String getLastError() {
        return lastError;
    }

    public PasswordEntry[] getPasswords() {

        NodeList nl = document.getElementsByTagName("password");
        // Precondition: exactly one password element is named default. For example, four elements
        // including default give an array of three.
        PasswordEntry[] resultArray = new PasswordEntry[nl.getLength() - 1];
        // The "default" entry is skipped, so results use their own index
        int count = 0;
        for (int i = 0; i < nl.getLength(); i++) {
            Element singleP = (Element) nl.item(i);
            if (!(singleP.getAttribute("name").equals("default"))) {
                // A missing attribute, or any value other than the exact text true, is read as not
                // encrypted.
                boolean encrypted = singleP.getAttribute("encrypted").equals("true");
                resultArray[count] = new PasswordEntry(singleP.getAttribute("name"), singleP.getAttribute("pwdvalue"), singleP.getAttribute("userid"), singleP.getAttribute("notes"), encrypted);
                count++;
            }
        }
        return resultArray;
    }

    public String toXmlString() {
        // Returns null when serialization fails, because serializeNode returns null in that case.
        return serializeNode(document);
    }

    public boolean parseXml(String xmlData) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory
                .newInstance();
        try {
            // Doctype declarations are refused where the parser supports this feature; otherwise
            // the setting is skipped and parsing goes ahead.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Parser does not support this feature
        }

        //Using factory get an instance of document builder
        try {
            Log.i("INFO-VV", "Loading XML");
            // A parse failure is logged and returns false. document keeps its previous value.
            document = dbf.newDocumentBuilder().parse(new InputSource(
                    new StringReader(xmlData)));
            Log.i("INFO-VV", "XML: ****");
        } catch (Exception e) {
            Log.e("ERROR-VV", "Failed to load XML: " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Removes password elements whose name matches from the root, and returns true even when no
     * name matches.
     */
    public boolean deletePassword(String pwdname) {
        Log.i("INFO-VV", "Deleting Password");
        Document doc = document;
        // Get the root element
        NodeList nl;
        try {

            Element r = doc.getDocumentElement();
            Log.i("INFO-VV", "Passwords ID: " + r.getAttribute("id"));

            nl = doc.getElementsByTagName("password");
            int j;
            for (j = 0; j < nl.getLength(); j++) {
                Element singleP = (Element) nl.item(j);

                if (singleP.getAttribute("name").equals(pwdname)) {
                    r.removeChild(singleP);
                }
            }

            Log.i("INFO-VV", "XML: ****");
            return true;
        } catch (Exception e) {
            Log.e("ERROR-VV", e.getMessage());
        }
        return false;
    }
}
