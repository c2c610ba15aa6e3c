/*
 * Parses and holds a media type string such as text/html;charset=UTF-8 as a type, a subtype and a
 * read-only parameter map. parse splits off everything after the first ';' and splits the rest on
 * '/'. It then calls parseParameter repeatedly, which uses findParamEnd to find where each key
 * ends, until the offset reaches the end of the parameter text. Type and subtype compare without
 * regard to case, and parameter keys are looked up case-insensitively.
 */
package app.http;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MediaType
{

    public    String              type;
    public    String              subtype;
    public    Map<String, String> parameters;

    public MediaType()
    {
        this("*", "*");
    }

    public MediaType(String type, String subtype)
    {
        this(type, subtype, Collections.EMPTY_MAP);
    }

    public MediaType(String type, String subtype, Map<String, String> parameters)
    {
        // A missing type or subtype becomes the wildcard *.
        if (type == null)
        {
            type = "*";
        }
        if (subtype == null)
        {
            subtype = "*";
        }

        Map<String, String> m;
        if (parameters == null)
        {
            m = Collections.EMPTY_MAP;
        } else
        {
            // Keys differing only in case collapse to one entry, and which value survives depends
            // on the given map's iteration order; the copy is then wrapped read-only.
            Map<String, String> m1 = new TreeMap<String, String>(new Comparator<String>()
            {
                @Override
                public int compare(String o1, String o2)
                {
                    return o1.compareToIgnoreCase(o2);
                }

            });

            for (Map.Entry<String, String> e : parameters.entrySet())
            {
                m1.put(e.getKey(), e.getValue());
            }
            m = Collections.unmodifiableMap(m1);
        }
        this.type = type;
        this.subtype = subtype;
        this.parameters = m;
    }

    /**
     * Returns the first '=' or ';' at or after index, whichever comes first, or the length if
     * neither occurs; for "a=1;b" it gives 1 from index 0 and 3 from index 2.
     */
    public static int findParamEnd(String paramString, int index)
    {
        int ind1 = paramString.indexOf('=', index);
        int ind2 = paramString.indexOf(';', index);
        if (ind1 == -1 && ind2 == -1)
        {
            return paramString.length();
        }
        if (ind1 == -1)
        {
            return ind2;
        }
        if (ind2 == -1)
        {
            return ind1;
        }

        return ind1 >= ind2 ? ind2 : ind1;
    }

    /**
     * Parses a parameter out of param string, starting from passed index.
     *
     * @param paramData  parameter string.
     * @param startIndex starting index.
     * @return index ahead of the parameter found or length of paramData.
     */
    public static int parseParameter(Map<String, String> map, String paramData, int startIndex)
    {
        // Trace for "a;b=1" from 0: the key ends at the ';' at 1, so key "a" gets value "" and the
        // call returns 2. The next call reads key "b" with value "1" and returns 5, the length.
        int i1 = findParamEnd(paramData, startIndex);
        String key = paramData.substring(startIndex, i1).trim();
        if (i1 < paramData.length())
        {
            if (paramData.charAt(i1) == '=')
            {
                ++i1;
            }
        }
        StringBuilder value = new StringBuilder(paramData.length() - i1);
        char ch;
        // Quotes toggle isInPayload and are dropped, so a ';' inside quotes stays in the value,
        // and a backslash escapes the next character. For a="x;y"; b=2 the first call stores a ->
        // x;y and returns 8, just past the separator.
        boolean isPrefixEscape = false;
        boolean isInPayload = false;
        boolean isUnwrapped = false;
        for (; i1 < paramData.length(); ++i1)
        {
            ch = paramData.charAt(i1);
            if (ch == '"' && !isPrefixEscape)
            {
                isInPayload = !isInPayload;
            } else if (ch == '\\' && !isPrefixEscape)
            {
                isPrefixEscape = true;
            } else if (ch == ';' && !isInPayload)
            {
                isUnwrapped = true;
                break;
            } else if (ch == '"' || ch == '\\')
            {
                // an escaped quote or backslash is taken literally and ends the escape
                value.append(ch);
                isPrefixEscape = false;
            } else
            {
                if (isPrefixEscape)
                {
                    // a backslash before any other character is kept as written
                    value.append('\\');
                    isPrefixEscape = false;
                }
                value.append(ch);
            }
        }
        map.put(key, value.toString().trim());
        // Stepping past the ';' lets the next call start at the next key. Without a ';' the result
        // equals the length, which ends parse's loop.
        return isUnwrapped ? i1 + 1 : i1;
    }

    public static MediaType parse(String mediaType)
    {
        if (mediaType == null)
        {
            throw new IllegalArgumentException("String value is null");
        }
        String params = null;
        int pos = mediaType.indexOf(";");
        if (pos > -1)
        {
            params = mediaType.substring(pos + 1).trim();
            mediaType = mediaType.substring(0, pos);
        }

        String[] mediaTypes = mediaType.split("/");
        String type, subtype;
        if (mediaTypes.length < 2 && mediaType.equals("*"))
        {
            type = subtype = "*";
        } else if (mediaTypes.length == 2)
        {
            type = mediaTypes[0].trim();
            subtype = mediaTypes[1].trim();
        } else
        {
            if (mediaTypes.length != 2)
            {
                throw new IllegalArgumentException("Error parsing string: " + mediaType);
            }
            subtype = null;
            type = null;
        }

        // Missing or empty parameter text goes to the two-argument constructor, which leaves an
        // empty map.
        if (params != null && params.length() > 0)
        {
            Map<String, String> parameters = new HashMap<String, String>();
            int offset = 0;

            while (offset < params.length())
            {
                offset = parseParameter(parameters, params, offset);
            }

            return new MediaType(type, subtype, parameters);
        } else
        {
            return new MediaType(type, subtype);
        }

    }

    public Map<String, String> getParameters()
    {
        return parameters;
    }

    public String getSubtype()
    {
        return subtype;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MediaType that = (MediaType) o;

        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null)
        {
            return false;
        }
        if (!subtype.equalsIgnoreCase(that.subtype))
        {
            return false;
        }
        if (!type.equalsIgnoreCase(that.type))
        {
            return false;
        }

        return true;
    }

    public String getMimeType()
    {
        return getType() + "/" + getSubtype();
    }

    @Override
    public int hashCode()
    {
        // Lowercasing type and subtype matches equals, which compares them with equalsIgnoreCase.
        int result = type.toLowerCase().hashCode();
        result = 31 * result + subtype.toLowerCase().hashCode();
        result = 31 * result + (parameters != null ? parametersHash() : 0);
        return result;
    }

    /**
     * Sums one term per entry, so map order does not matter. Each term XORs the value's hash with
     * a key hash built from lowercased characters, so keys differing only in case contribute
     * alike.
     */
    private int parametersHash()
    {
        int h = 0;
        for (Map.Entry<String, String> e : parameters.entrySet())
        {
            int k = 0;
            String key = e.getKey();
            for (int i = 0; i < key.length(); i++)
            {
                k = 31 * k + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
            }
            h += k ^ (e.getValue() == null ? 0 : e.getValue().hashCode());
        }
        return h;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getMimeType());

        // Each parameter is appended as ;key="value" in the map's key order, after the
        // type/subtype pair.
        if (getParameters() != null || getParameters().size() > 0)
        {
            for (String key : getParameters().keySet())
            {
                sb.append(";").append(key).append("=\"").append(getParameters().get(key)).append("\"");
            }
        }
        return sb.toString();
    }
}
