// Stands in for AppCompatActivity under the other version's obfuscated name (UpgradeToPremiumActivity extends it).
package i;

public class g_2 extends unnamed.CompatActivity {
}
