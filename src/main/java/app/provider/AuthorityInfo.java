/*
 * Serializable pair of an authority string and a public flag, both fixed at construction.
 */
package app.provider;

import java.io.Serializable;

public class AuthorityInfo implements Serializable
{
    public final boolean isPublic;
    public final String authority;

    public AuthorityInfo(boolean isPublic, String authority)
    {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
