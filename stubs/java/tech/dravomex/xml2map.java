// Stand-in for the Xml2Map class of the B4X libraries (absent, served by no registry): parses an
// XML document into nested maps.
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "tech.dravomex.xml2map");
        ba.loadHtSubs(this.getClass());
        return "";
    }

    /**
     * A map of the root element's name to its value. An element with child elements is a map of
     * their names (with prefix) to their values, a repeated name holding a list; any other element
     * is its text, trimmed.
     */
    public Map _parse(String _xml) throws Exception {
        Element _root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(_xml))).getDocumentElement();
        Map _result = new Map();
        _result.Initialize();
        _result.Put(_root.getNodeName(), _value(_root));
        return _result;
    }

    @SuppressWarnings("unchecked")
    private Object _value(Element _e) {
        LinkedHashMap<String, Object> _m = null;
        for (Node _n = _e.getFirstChild(); _n != null; _n = _n.getNextSibling()) {
            if (!(_n instanceof Element))
                continue;
            if (_m == null)
                _m = new LinkedHashMap<>();
            Object _v = _value((Element) _n);
            Object _prev = _m.get(_n.getNodeName());
            if (_prev == null) {
                _m.put(_n.getNodeName(), _v);
            } else if (_prev instanceof ArrayList) {
                ((ArrayList<Object>) _prev).add(_v);
            } else {
                ArrayList<Object> _l = new ArrayList<>();
                _l.add(_prev);
                _l.add(_v);
                _m.put(_n.getNodeName(), _l);
            }
        }
        // Attributes are dropped in this stub, unlike Xml2Map, which keeps an element's attributes
        // in a map under Attributes and its text under Text.
        return _m != null ? _m : _e.getTextContent().trim();
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
