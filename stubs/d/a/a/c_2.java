// Stand-in for the permissions library's callbacks: told which requested permissions were granted and denied.
package d.a.a;

import java.util.List;

public interface c_2 {

    void a(int requestCode, List<String> perms);

    void b(int requestCode, List<String> perms);
}
