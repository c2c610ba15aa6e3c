// Stand-in for Cling's ActionInvocation (cling DLNA library, not served by Maven Central): one call of a service action.
package org.fourthline.cling.model.action;

public class ActionInvocation {
}
